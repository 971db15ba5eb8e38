/*
 * Drives a search suggestion list that always offers exactly one row, the typed text placed in the
 * search_for_s string. The filter builds a fresh one-row cursor from the constraint,
 * publishResults swaps it in, and bindView formats that row's text column.
 */
package com.ixnerex.hitster.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.util.Views;

public class SearchAutocompleteAdapter extends CursorAdapter {
	/**
	 * CursorAdapter requires an _id column; the text column holds the query.
	 */
	static MatrixCursor empty() {
		return new MatrixCursor(new String[] { "_id", "text" });
	}

	public SearchAutocompleteAdapter(Context context) {
		super(context, empty(), true);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return Views.inflate(parent, R.layout.search_row);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView tv = (TextView) view;
		// Column 1 is the text column of the cursor built by empty().
		tv.setText(context.getString(R.string.search_for_s, cursor.getString(1)));
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults res = new FilterResults();
				MatrixCursor cursor = empty();
				// The id is fixed at 1 and a null constraint becomes an empty string, so there is
				// always one row.
				cursor.addRow(new Object[] { 1L, constraint != null ? constraint.toString() : "" });
				res.values = cursor;
				res.count = 1;
				return res;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				swapCursor((Cursor) results.values);
			}
		};
	}
}
