/*
 * Fills an article footer with the creation time as a relative span, plus the view and comment
 * counts. It is a plain object rather than a list holder: the constructor binds its views once,
 * and draw can then be called for each article.
 */
package com.ixnerex.hitster.adaptersholders;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.data.Article;

public class ArticleFooterHolder {

    @InjectView(R.id.post_date)     TextView postDate;
    @InjectView(R.id.post_views)    TextView postViews;
    @InjectView(R.id.post_comments) TextView postComments;

    public ArticleFooterHolder(View view) {
        // Binding happens here, so draw can be called right after construction.
        ButterKnife.inject(this, view);
    }

    public void draw(Article article) {
        if (article.getCreatedAt() != null) {
            // When createdAt is null the date text is left as it was; otherwise the epoch
            // milliseconds are turned into a span relative to now.
            postDate.setText(DateUtils.getRelativeTimeSpanString(article.getCreatedAt().getTime()));
        }

        // Counts are shown as plain decimal strings, so 0 is displayed as "0".
        postViews.setText(String.valueOf(article.getViewsCount()));
        postComments.setText(String.valueOf(article.getCommentsCount()));
    }
}
