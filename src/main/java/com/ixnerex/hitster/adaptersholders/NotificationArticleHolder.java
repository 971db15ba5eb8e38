/*
 * Renders an article notification by layering two sub-holders on the same item view.
 * NotificationViewHolder draws the actor, date and text and sends row clicks to the users subject.
 * ArticleMiniViewHolder draws the article. A click on the article item sends that holder's current
 * article to the articles subject, separately from the row click.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.NotificationArticle;
import com.ixnerex.hitster.util.NotificationsAdapterEvents;

public class NotificationArticleHolder extends DrawingViewHolder<NotificationArticle> {
    NotificationViewHolder notificationViewHolder;
    ArticleMiniViewHolder articleViewHolder;

    public NotificationArticleHolder(final View itemView, final NotificationsAdapterEvents events) {
        super(itemView);
        notificationViewHolder = new NotificationViewHolder(itemView, events.getUsers());
        articleViewHolder = new ArticleMiniViewHolder(itemView);
        articleViewHolder.getMAwardItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View x) {
                // getT() is read at click time, so the article sent is the one most recently
                // passed to articleViewHolder.draw.
                events.getArticles().onNext(articleViewHolder.getT());
            }
        });
    }


    @Override
    public void draw(int position, NotificationArticle n) {
        super.draw(position, n);
        notificationViewHolder.draw(position, n);
        // The article comes from the notification's parent, and the header is drawn from the
        // notification itself.
        articleViewHolder.draw(position, n.getParent());
    }
}
