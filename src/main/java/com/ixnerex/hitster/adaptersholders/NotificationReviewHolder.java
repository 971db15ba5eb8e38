/*
 * Renders a review notification. The header is always drawn, but the review section is drawn only
 * when the notification has a parent review. If that review has no user, it borrows the
 * notification's user before being drawn, so the review holder gets a user to show.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.NotificationReview;
import com.ixnerex.hitster.data.Review;
import com.ixnerex.hitster.util.NotificationsAdapterEvents;

public class NotificationReviewHolder extends DrawingViewHolder<NotificationReview>{
    final NotificationViewHolder notificationViewHolder;
    final ReviewViewHolder reviewViewHolder;

    public NotificationReviewHolder(View itemView,NotificationsAdapterEvents events) {
        super(itemView);
        notificationViewHolder = new NotificationViewHolder(itemView,events.getUsers());
        reviewViewHolder = new ReviewViewHolder(itemView);

    }

    @Override
    public void draw(int position, NotificationReview hNotification) {
        super.draw(position, hNotification);
        notificationViewHolder.draw(position, hNotification);
        Review review=hNotification.getParent();
        // When the parent is null, reviewViewHolder.draw is not called for this notification.
        if(review != null) {
            // This sets the user on the parent Review object itself, so anything else holding that
            // review will see the notification's user from now on.
            if(review.getUser()== null) {
                review.setUser(hNotification.getUser());
            }
            reviewViewHolder.draw(position, review);
        }
    }
}
