package com.ixnerex.hitster.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adaptersholders.ChatRoomMessageBotViewHolder;
import com.ixnerex.hitster.adaptersholders.ChatRoomMessageTextViewHolder;
import com.ixnerex.hitster.data.ChatRoomMessage;
import com.ixnerex.hitster.util.ILoadMoreAdapter;
import com.ixnerex.hitster.util.Views;

import java.util.Collection;

import org.pcollections.PVector;

/**
 * Chat room list, oldest message first. A message that carries a song (sent by the room's bot)
 * gets the bot row, any other the text row.
 */
public class ChatRoomMessagesAdapter extends RecyclerView.Adapter<ChatRoomMessageTextViewHolder>
        implements ILoadMoreAdapter<ChatRoomMessage> {

    private static final int VIEW_TYPE_TEXT = 1;
    private static final int VIEW_TYPE_BOT = 2;

    PVector<ChatRoomMessage> items;

    public ChatRoomMessagesAdapter(PVector<ChatRoomMessage> messages) {
        items = messages;
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        ChatRoomMessage message = items.get(position);
        // The bot row names the song's artist, so both must be there.
        return message.getSong() != null && message.getSong().getArtist() != null ? VIEW_TYPE_BOT : VIEW_TYPE_TEXT;
    }

    @Override
    public ChatRoomMessageTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_BOT
                ? new ChatRoomMessageBotViewHolder(Views.inflate(parent, R.layout.chat_room_bot_item))
                : new ChatRoomMessageTextViewHolder(Views.inflate(parent, R.layout.chat_room_text_item));
    }

    @Override
    public void onBindViewHolder(ChatRoomMessageTextViewHolder holder, int position) {
        holder.draw(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId().hashCode();
    }

    /**
     * Appends the messages after the newest one and returns the position of the first.
     */
    @Override
    public int add(Collection<ChatRoomMessage> messages) {
        int res = getItemCount();
        items = items.plusAll(messages);
        notifyItemRangeInserted(res, messages.size());
        return res;
    }
}
