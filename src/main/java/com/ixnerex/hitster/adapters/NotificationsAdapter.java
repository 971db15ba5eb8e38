/*
 * Lists notifications of several kinds in one RecyclerView, each kind with its own holder class
 * and layout. The view type of a row is the ordinal of its notification's Type; onCreateViewHolder
 * turns that ordinal back into a Type to pick the holder, and onBindViewHolder casts the item to
 * the class that holder draws. Every holder receives the shared events object. Items live in a
 * persistent vector that setItems replaces and add extends, each with the matching RecyclerView
 * notifications.
 */
package com.ixnerex.hitster.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adaptersholders.NotificationArticleHolder;
import com.ixnerex.hitster.adaptersholders.NotificationAwardViewHolder;
import com.ixnerex.hitster.adaptersholders.NotificationCommentHolder;
import com.ixnerex.hitster.adaptersholders.NotificationFollowerHolder;
import com.ixnerex.hitster.adaptersholders.NotificationReviewHolder;
import com.ixnerex.hitster.adaptersholders.NotificationSongViewHolder;
import com.ixnerex.hitster.data.NotificationArticle;
import com.ixnerex.hitster.data.NotificationAward;
import com.ixnerex.hitster.data.NotificationBase;
import com.ixnerex.hitster.data.NotificationComment;
import com.ixnerex.hitster.data.NotificationFollower;
import com.ixnerex.hitster.data.NotificationReview;
import com.ixnerex.hitster.data.NotificationSong;
import com.ixnerex.hitster.util.ILoadMoreAdapter;
import com.ixnerex.hitster.util.NotificationsAdapterEvents;
import com.ixnerex.hitster.util.Views;

import java.util.Collection;

import org.pcollections.PVector;

public class NotificationsAdapter extends RecyclerView.Adapter<DrawingViewHolder<? extends NotificationBase>>
		implements ILoadMoreAdapter<NotificationBase> {
	PVector<NotificationBase> items;
	/**
	 * Passed to every holder this adapter creates.
	 */
	NotificationsAdapterEvents events;

	public NotificationsAdapter(PVector<NotificationBase> notifications,
			NotificationsAdapterEvents events) {
		items = notifications;
		this.events = events;
		setHasStableIds(true);
	}

	@Override
	public DrawingViewHolder<? extends NotificationBase> onCreateViewHolder(ViewGroup parent,
			int viewType) {
		DrawingViewHolder<? extends NotificationBase> holder = null;
		// Reverses getItemViewType: the view type RecyclerView passes in is a Type ordinal
		// produced there, so the lookup stays in range.
		switch (NotificationBase.Type.values()[viewType]) {
		case NEWS:
			holder = new NotificationArticleHolder(
					Views.inflate(parent, R.layout.notification_article), events);
			break;
		case AWARDPROGRESS:
			holder = new NotificationAwardViewHolder(Views.inflate(parent, R.layout.notification_award),
					events);
			break;
		case SONG:
			holder = new NotificationSongViewHolder(Views.inflate(parent, R.layout.notification_song),
					events);
			break;
		case USER:
			holder = new NotificationFollowerHolder(Views.inflate(parent, R.layout.notification_follower),
					events);
			break;
		case REVIEW:
			holder = new NotificationReviewHolder(Views.inflate(parent, R.layout.notification_review),
					events);
			break;
		case COMMENT:
			holder = new NotificationCommentHolder(Views.inflate(parent, R.layout.notification_comment),
					events);
			break;
		// A Type with no case here throws, so every type that can appear in the list needs a
		// holder above.
		default:
			throw new IllegalArgumentException();
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(DrawingViewHolder<? extends NotificationBase> holder,
			int position) {
		NotificationBase notification = getItem(position);
		// The holder class was picked from this same item's Type, so each cast holds when that
		// Type's notifications are of the class the holder draws; a holder matching none of these
		// classes is left undrawn.
		if (holder instanceof NotificationArticleHolder)
			((NotificationArticleHolder) holder).draw(position, (NotificationArticle) notification);
		else if (holder instanceof NotificationAwardViewHolder)
			((NotificationAwardViewHolder) holder).draw(position, (NotificationAward) notification);
		else if (holder instanceof NotificationSongViewHolder)
			((NotificationSongViewHolder) holder).draw(position, (NotificationSong) notification);
		else if (holder instanceof NotificationFollowerHolder)
			((NotificationFollowerHolder) holder).draw(position, (NotificationFollower) notification);
		else if (holder instanceof NotificationReviewHolder)
			((NotificationReviewHolder) holder).draw(position, (NotificationReview) notification);
		else if (holder instanceof NotificationCommentHolder)
			((NotificationCommentHolder) holder).draw(position, (NotificationComment) notification);
	}

	NotificationBase getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// Needs a non-null id; its hashCode serves as the stable id.
		return getItem(position).getId().hashCode();
	}

	@Override
	public int getItemViewType(int position) {
		// The ordinal is encoded here and decoded in onCreateViewHolder, so reordering the Type
		// constants changes the numbers but keeps both sides in step.
		return getItem(position).getType().ordinal();
	}

	public void setItems(PVector<NotificationBase> newItems) {
		final PVector<NotificationBase> prev = items;
		items = newItems;
		int delta = Math.abs(newItems.size() - prev.size());
		int min = Math.min(newItems.size(), prev.size());
		// Example: 4 old and 6 new items mark 0 to 3 changed and insert 2 at position 4; 6 old and
		// 4 new mark 0 to 3 changed and remove 2 at position 4.
		notifyItemRangeChanged(0, min);
		if (prev.size() > newItems.size()) {
			notifyItemRangeRemoved(min, delta);
		} else if (prev.size() < newItems.size()) {
			notifyItemRangeInserted(prev.size(), delta);
		}
	}

	@Override
	public int add(Collection<NotificationBase> notifications) {
		// Returns the start index of the appended block, e.g. 10 when 10 items were already
		// present.
		int res = getItemCount();
		items = items.plusAll(notifications);
		notifyItemRangeInserted(res, notifications.size());
		return res;
	}
}
