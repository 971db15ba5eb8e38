/*
 * Renders an award notification from two sub-holders sharing one item view. NotificationViewHolder
 * draws the header and routes row clicks to the users subject. AwardViewHolder draws the award. A
 * click on the award item sends the award currently held by awardHolder to the awards subject.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.AwardProgress;
import com.ixnerex.hitster.data.NotificationAward;
import com.ixnerex.hitster.util.NotificationsAdapterEvents;

public class NotificationAwardViewHolder extends DrawingViewHolder<NotificationAward> {
    static final AwardProgress HOLDER = new AwardProgress();
    final NotificationViewHolder notificationHolder;
    final AwardViewHolder awardHolder;

    public NotificationAwardViewHolder(final View itemView, final NotificationsAdapterEvents events) {
        super(itemView);
        notificationHolder = new NotificationViewHolder(itemView, events.getUsers());
        awardHolder = new AwardViewHolder(itemView);
        awardHolder.getAwardHolder().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View x) {
                // The award is read when the click happens, not when the listener is set, so it
                // reflects the latest draw.
                events.getAwards().onNext(awardHolder.getT());
            }
        });
    }

    @Override
    public void draw(int position, NotificationAward n) {
        super.draw(position, n);
        notificationHolder.draw(position, n);
        // The award section is drawn from the notification's parent object.
        awardHolder.draw(position, n.getParent());
    }
}
