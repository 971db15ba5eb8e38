/*
 * Renders a comment notification. NotificationViewHolder draws the shared header on the item view,
 * and CommentViewHolder draws the comment taken from the notification's parent. The only click
 * handling set up here is the row click inside NotificationViewHolder, which sends the
 * notification's user to the users subject.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.NotificationComment;
import com.ixnerex.hitster.util.NotificationsAdapterEvents;

public class NotificationCommentHolder extends DrawingViewHolder<NotificationComment> {
    final NotificationViewHolder notificationViewHolder;
    final CommentViewHolder commentViewHolder;

    public NotificationCommentHolder(View itemView,NotificationsAdapterEvents events) {
        super(itemView);
        notificationViewHolder = new NotificationViewHolder(itemView,events.getUsers());
        commentViewHolder = new CommentViewHolder(itemView);

    }

    @Override
    public void draw(int position, NotificationComment n) {
        super.draw(position, n);
        notificationViewHolder.draw(position, n);
        // The comment holder receives the same position as the header holder, but its data is the
        // parent comment.
        commentViewHolder.draw(position, n.getParent());
    }
}
