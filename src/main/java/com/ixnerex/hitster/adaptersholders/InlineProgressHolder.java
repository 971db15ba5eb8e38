/*
 * Drives an inline "load more" row, made of a text view inside a MultiStateView. The constructor
 * binds both views through ButterKnife, so the other methods rely on construction having finished.
 * Each show method switches the state view to CONTENT before it sets the text, so the text is
 * visible whatever state was shown before.
 */
package com.ixnerex.hitster.adaptersholders;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.widgets.MultiStateView;

import rx.Observable;
import rx.android.view.ViewObservable;

public class InlineProgressHolder {

    @InjectView(R.id.load_more_text)
    TextView mLoadMoreText;
    @InjectView(R.id.inline_state)
    public MultiStateView stateView;

    public InlineProgressHolder(View itemView) {
        ButterKnife.inject(this, itemView);

    }

    public void showText(int newCommentsCount) {
        stateView.setState(MultiStateView.ContentState.CONTENT);
        Resources res = mLoadMoreText.getResources();
        // The count is passed twice, once to choose the plural form and once as the format
        // argument. For example, 1 and 5 can pick different plural strings, each filled in with
        // its own number.
        mLoadMoreText.setText(res.getQuantityString(R.plurals.load_n_comments, newCommentsCount, newCommentsCount));
    }

    public void showError() {
        stateView.setState(MultiStateView.ContentState.CONTENT);
        mLoadMoreText.setText(R.string.loading_error_try_again);
    }

    public Observable<?> clicks() {
        return ViewObservable.clicks(mLoadMoreText);
    }

}
