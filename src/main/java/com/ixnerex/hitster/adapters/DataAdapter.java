/*
 * Feeds a RecyclerView from a persistent vector of items that carry ids, inflating one layout per
 * row and building holders of a given class. Each mutator swaps in a new vector and then sends the
 * matching RecyclerView notification, so a vector returned by getItems is a snapshot that later
 * changes leave untouched. Row clicks are pushed to the subject, long clicks record the context
 * item, and binding the last row fires the optional load-more trigger.
 */
package com.ixnerex.hitster.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnerex.hitster.data.HasId;
import com.ixnerex.hitster.util.ILoadMoreAdapter;
import com.ixnerex.hitster.util.Reflections;

import java.util.Collection;

import org.pcollections.PVector;

import rx.subjects.Subject;

public class DataAdapter<T extends HasId, VH extends DrawingViewHolder<T>> extends RecyclerView.Adapter<VH>
		implements ILoadMoreAdapter<T> {
	LayoutInflater inflater;
	PVector<T> items;
	int layoutRes;
	Subject<T, T> subject;
	Class<VH> vhClass;
	/**
	 * May be null, in which case binding never asks for more items; the first constructor leaves
	 * it unset until setLoadMoreTrigger is called.
	 */
	Subject<?, ?> loadMoreTrigger;
	/**
	 * Item of the row last long-pressed; it is null until the first long press and is never
	 * cleared afterwards.
	 */
	T contextItem;

	public DataAdapter(Context context, int layoutRes, PVector<T> items,
			Class<VH> vhClass, Subject<T, T> subject) {
		setHasStableIds(true);
		inflater = LayoutInflater.from(context);
		this.layoutRes = layoutRes;
		this.items = items;
		this.subject = subject;
		this.vhClass = vhClass;
	}

	public DataAdapter(final Subject<T, T> subject, final int layoutRes,
			final Class<VH> vhClass, final LayoutInflater inflater,
			final PVector<T> items, Subject<?, ?> loadMoreTrigger) {
		this.subject = subject;
		this.layoutRes = layoutRes;
		this.vhClass = vhClass;
		this.inflater = inflater;
		this.items = items;
		this.loadMoreTrigger = loadMoreTrigger;
	}

	public VH onCreateViewHolder(ViewGroup parent, int viewType) {
		final VH vh = Reflections.viewHolder(vhClass,
				inflater.inflate(layoutRes, parent, false));
		// The listener is attached once per holder and reads vh.getT() at click time, so it
		// reports whichever item the holder drew last.
		vh.itemView.setOnClickListener(v -> subject.onNext(vh.getT()));
		return vh;
	}
	
	@Override
	public void onViewRecycled(VH holder) {
		super.onViewRecycled(holder);
		// Drops the long-click listener set in onBindViewHolder, because that listener belongs
		// to the old binding.
		holder.itemView.setOnLongClickListener(null);
	}

	public void onBindViewHolder(VH vh, final int position) {
		vh.draw(position, items.get(position));
		// remember the long-pressed item for the context menu
		vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override public boolean onLongClick(View v) {
				contextItem = vh.getT();
				// Returning false leaves the long press unconsumed, so the view's usual long-press
				// handling, such as opening its context menu, still runs.
				return false;
			}
		});
		// Only the final position triggers; with 20 items, binding position 19 emits one null
		// event.
		if (loadMoreTrigger != null && position == getItemCount() - 1)
			loadMoreTrigger.onNext(null);
	}

	public T getContextItem() {
		return contextItem;
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Returns the number of items inserted, unlike add(Collection), which returns the start index.
	 */
	public int addFirst(Collection<T> add) {
		items = items.plusAll(0, add);
		int size = add.size();
		notifyItemRangeInserted(0, size);
		return size;
	}

	public int add(Collection<T> add) {
		// Start index of the appended block: with 10 items, adding 3 returns 10 and notifies
		// positions 10 to 12.
		int res = getItemCount();
		items = items.plusAll(add);
		notifyItemRangeInserted(res, add.size());
		return res;
	}

	public void add(T added) {
		items = items.plus(added);
		notifyItemInserted(getItemCount() - 1);
	}

	public void addUnique(T added) {
		// contains goes by T's equals, so that decides what counts as a duplicate.
		if (!items.contains(added))
			add(added);
	}

	public void replaceOrAddFirst(T added) {
		// An item equal to one already present overwrites it in place; otherwise it goes to
		// position 0.
		if (items.contains(added))
			replace(added);
		else {
			addFirst(added);
		}
	}

	public void addFirstUnique(T added) {
		if (!items.contains(added))
			addFirst(added);
	}

	public void addFirst(T first) {
		items = items.plus(0, first);
		notifyItemInserted(0);
	}

	public void remove(T toGo) {
		int index = items.indexOf(toGo);
		if (index != -1) {
			items = items.minus(index);
			notifyItemRemoved(index);
		}
	}

	public void set(int index, T value) {
		items = items.with(index, value);
		notifyItemChanged(index);
	}

	public void setItems(PVector<T> newItems) {
		final PVector<T> prev = items;
		items = newItems;
		int delta = Math.abs(newItems.size() - prev.size());
		int min = Math.min(newItems.size(), prev.size());
		// Example: 5 old and 3 new items mark positions 0 to 2 changed and remove 2 at position 3;
		// 2 old and 5 new mark 0 to 1 changed and insert 3 at position 2.
		notifyItemRangeChanged(0, min);
		if (prev.size() > newItems.size()) {
			notifyItemRangeRemoved(min, delta);
		} else if (prev.size() < newItems.size()) {
			notifyItemRangeInserted(prev.size(), delta);
		}
	}

	@Override
	public long getItemId(int position) {
		final T t = items.get(position);
		// A null item or a null id maps to 0; otherwise the id's hashCode is the stable id.
		return t != null ? (t.getId() != null ? t.getId().hashCode() : 0) : 0;
	}

	public void replace(T replaced) {
		int index = items.indexOf(replaced);
		if (index != -1) {
			// Stores the argument itself at the index of the equal item, so the new instance takes
			// the old one's place.
			items = items.with(index, replaced);
			notifyItemChanged(index);
		}
	}

	public PVector<T> getItems() {
		return items;
	}

	/**
	 * Returns this so the call can be chained after construction.
	 */
	public DataAdapter<T, VH> setLoadMoreTrigger(Subject<?, ?> loadMoreTrigger) {
		this.loadMoreTrigger = loadMoreTrigger;
		return this;
	}
}
