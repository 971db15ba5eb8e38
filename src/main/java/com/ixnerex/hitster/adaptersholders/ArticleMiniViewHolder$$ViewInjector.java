/*
 * Binds ArticleMiniViewHolder's image, name and description views and its row view from a source
 * view, and nulls them on reset. A missing id fails with an error naming the field.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class ArticleMiniViewHolder$$ViewInjector<T extends com.ixnerex.hitster.adaptersholders.ArticleMiniViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.article_img, "field 'mArticleImg'");
    target.mArticleImg = finder.castView(view, R.id.article_img, "field 'mArticleImg'");
    view = finder.findRequiredView(source, R.id.article_name, "field 'mArticleName'");
    target.mArticleName = finder.castView(view, R.id.article_name, "field 'mArticleName'");
    view = finder.findRequiredView(source, R.id.article_desc, "field 'mArticleDesc'");
    target.mArticleDesc = finder.castView(view, R.id.article_desc, "field 'mArticleDesc'");
    // The row view is stored as a plain View, so unlike the others it needs no castView type
    // check.
    view = finder.findRequiredView(source, R.id.article_mini_item, "field 'mAwardItem'");
    target.mAwardItem = view;
  }

  @Override public void reset(T target) {
    target.mArticleImg = null;
    target.mArticleName = null;
    target.mArticleDesc = null;
    target.mAwardItem = null;
  }
}
