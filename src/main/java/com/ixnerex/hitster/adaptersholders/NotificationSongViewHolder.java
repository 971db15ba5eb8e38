/*
 * Renders a song notification. NotificationViewHolder draws the header, and SongViewHolder draws
 * the song from the notification's parent. The song item is shown or hidden on every draw
 * depending on whether a parent song exists. A click on the song item sends the song currently
 * held by the song holder to the songs subject, but only if that song is not null.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.MiniSong;
import com.ixnerex.hitster.data.NotificationSong;
import com.ixnerex.hitster.util.NotificationsAdapterEvents;

public class NotificationSongViewHolder extends DrawingViewHolder<NotificationSong> {

    final NotificationViewHolder notificationViewHolder;
    final SongViewHolder songViewHolder;

    public NotificationSongViewHolder(final View itemView, final NotificationsAdapterEvents events) {
        super(itemView);
        notificationViewHolder = new NotificationViewHolder(itemView, events.getUsers());
        songViewHolder = new SongViewHolder(itemView);
        songViewHolder.getSongItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View x) {
                MiniSong s = songViewHolder.getT();
                // A null song is never pushed to the songs subject.
                if (s != null) {
                    events.getSongs().onNext(s);
                }
            }
        });

    }

    @Override
    public void draw(int position, NotificationSong n) {
        super.draw(position, n);
        notificationViewHolder.draw(position, n);
        // Visibility is set in both branches because the same holder can be drawn again with
        // another notification. A notification without a song after one with a song must hide the
        // item again.
        if (n.getParent() != null) {
            songViewHolder.getSongItem().setVisibility(View.VISIBLE);
            songViewHolder.draw(position, n.getParent());
        } else {
            songViewHolder.getSongItem().setVisibility(View.GONE);
        }
    }
}
