/*
 * Shows a conversation's messages in four row layouts, chosen by whether the author's id matches
 * the current user and whether the message carries a song. getItemViewType picks the type for each
 * position, onCreateViewHolder maps that type to a text or song holder with a matching layout, and
 * onBindViewHolder hands the message to the holder's draw. New messages are appended at the end or
 * put at the top, each with a RecyclerView notification.
 */
package com.ixnerex.hitster.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adaptersholders.DialogMessageSongViewHolder;
import com.ixnerex.hitster.adaptersholders.DialogMessageTextViewHolder;
import com.ixnerex.hitster.adaptersholders.DialogMessageViewHolder;
import com.ixnerex.hitster.data.DialogMessage;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.util.ILoadMoreAdapter;
import com.ixnerex.hitster.util.Views;

import java.util.Arrays;
import java.util.Collection;

import org.pcollections.PVector;
import org.pcollections.TreePVector;

public class DialogMessagesAdapter extends RecyclerView.Adapter<DialogMessageViewHolder> implements ILoadMoreAdapter<DialogMessage> {

	/**
	 * The mine and his types share holder classes and differ only in their layout.
	 */
	private static final int VIEW_TIPE_MINE_TEXT = 1;
	private static final int VIEW_TIPE_MINE_SONG = 2;
	private static final int VIEW_TIPE_HIS_TEXT = 3;
	private static final int VIEW_TIPE_HIS_SONG = 4;

	PVector<DialogMessage> items;
	User currentUser;

	public DialogMessagesAdapter(User currentUser, PVector<DialogMessage> dialogMessages) {
		this.currentUser = currentUser;
		items = dialogMessages;
		setHasStableIds(true);
	}

	@Override
	public int getItemViewType(int position) {
		DialogMessage message = items.get(position);
		// Compares ids with equals, so getUser() and both ids must be non-null for every message
		// shown.
		if (message.getUser().getId().equals(currentUser.getId())) {
			// A null song marks a plain text message.
			if (message.getSong() == null) {
				return VIEW_TIPE_MINE_TEXT;
			}
			return VIEW_TIPE_MINE_SONG;
		} else {
			if (message.getSong() == null) {
				return VIEW_TIPE_HIS_TEXT;
			}
			return VIEW_TIPE_HIS_SONG;
		}
	}

	@Override
	public DialogMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == VIEW_TIPE_MINE_TEXT) {
			return new DialogMessageTextViewHolder(Views.inflate(parent, R.layout.dialog_message_item));
		}
		if (viewType == VIEW_TIPE_MINE_SONG) {
			return new DialogMessageSongViewHolder(Views.inflate(parent, R.layout.dialog_message_item_song));
		}
		if (viewType == VIEW_TIPE_HIS_TEXT) {
			return new DialogMessageTextViewHolder(Views.inflate(parent, R.layout.dialog_message_item_orange));
		}
		if (viewType == VIEW_TIPE_HIS_SONG) {
			return new DialogMessageSongViewHolder(Views.inflate(parent, R.layout.dialog_message_item_song_orange));
		}
		return null;
	}

	@Override
	public void onBindViewHolder(final DialogMessageViewHolder holder, int position) {
		holder.draw(position, items.get(position));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// Needs a non-null message id; its hashCode serves as the stable id.
		return items.get(position).getId().hashCode();
	}

	@Override
	public int add(Collection<DialogMessage> dialogMessages) {
		// Start index of the appended block: with 8 messages, adding 5 returns 8 and notifies
		// positions 8 to 12.
		int res = getItemCount();
		items = items.plusAll(dialogMessages);
		notifyItemRangeInserted(res, dialogMessages.size());
		return res;
	}

	public void addFirst(DialogMessage dialogMessage) {
		// Builds a one-element vector and appends the old items after it, which puts the message
		// at position 0.
		items = TreePVector.from(Arrays.asList(dialogMessage)).plusAll(items);
		notifyItemInserted(0);
	}
}
