/*
 * Renders a new-follower notification. The header comes from NotificationViewHolder, and the
 * follower's own item comes from UserViewHolder, drawn with the notification's parent. Both a row
 * click and a click on the follower item push to the same users subject. The row sends the
 * notification's user, and the item sends the user currently held by userViewHolder.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.NotificationFollower;
import com.ixnerex.hitster.util.NotificationsAdapterEvents;

public class NotificationFollowerHolder extends DrawingViewHolder<NotificationFollower> {
    final NotificationViewHolder holder;
    final UserViewHolder userViewHolder;

    public NotificationFollowerHolder(View itemView, final NotificationsAdapterEvents events) {
        super(itemView);
        holder = new NotificationViewHolder(itemView, events.getUsers());
        userViewHolder = new UserViewHolder(itemView);
        userViewHolder.getFollowerHolder().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same users subject as the row click is used here, so subscribers get both
                // kinds of click on one stream.
                events.getUsers().onNext(userViewHolder.getT());
            }
        });

    }

    @Override
    public void draw(int position, NotificationFollower n) {
        super.draw(position, n);
        holder.draw(position, n);
        userViewHolder.draw(position, n.getParent());
    }
}
