/*
 * Binds ArticleViewHolder's picture, title, text and genre layout from a source view, and nulls
 * all four on reset. Each lookup fails with an error naming the field when the id is absent.
 * castView checks the view against the field's type, for instance DynamicHeightImageView for
 * postPic.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class ArticleViewHolder$$ViewInjector<T extends com.ixnerex.hitster.adaptersholders.ArticleViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.post_pic, "field 'postPic'");
    target.postPic = finder.castView(view, R.id.post_pic, "field 'postPic'");
    view = finder.findRequiredView(source, R.id.post_title, "field 'postTitle'");
    target.postTitle = finder.castView(view, R.id.post_title, "field 'postTitle'");
    view = finder.findRequiredView(source, R.id.post_text, "field 'postText'");
    target.postText = finder.castView(view, R.id.post_text, "field 'postText'");
    view = finder.findRequiredView(source, R.id.article_genre_layout, "field 'articleGenreLayout'");
    target.articleGenreLayout = finder.castView(view, R.id.article_genre_layout, "field 'articleGenreLayout'");
  }

  /**
   * Reset drops the view references so the holder stops pointing at the old hierarchy.
   */
  @Override public void reset(T target) {
    target.postPic = null;
    target.postTitle = null;
    target.postText = null;
    target.articleGenreLayout = null;
  }
}
