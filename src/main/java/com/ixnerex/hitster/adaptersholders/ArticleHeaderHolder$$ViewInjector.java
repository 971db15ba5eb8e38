/*
 * Binds the three views ArticleHeaderHolder needs from a source view to its fields, and clears
 * them again on reset. Each id is looked up with findRequiredView, which fails with an error
 * naming the field when the id is absent. castView then checks the view against the field's type.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class ArticleHeaderHolder$$ViewInjector<T extends com.ixnerex.hitster.adaptersholders.ArticleHeaderHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.article_genre_layout, "field 'articleGenreLayout'");
    target.articleGenreLayout = finder.castView(view, R.id.article_genre_layout, "field 'articleGenreLayout'");
    view = finder.findRequiredView(source, R.id.article_header_title, "field 'articleHeaderTitle'");
    target.articleHeaderTitle = finder.castView(view, R.id.article_header_title, "field 'articleHeaderTitle'");
    view = finder.findRequiredView(source, R.id.article_text, "field 'webView'");
    target.webView = finder.castView(view, R.id.article_text, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.articleGenreLayout = null;
    target.articleHeaderTitle = null;
    target.webView = null;
  }
}
