/*
 * Binds the date, views and comments text views of an article footer to ArticleFooterHolder's
 * fields by resource id through ButterKnife's Finder, and nulls them in reset.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class ArticleFooterHolder$$ViewInjector<T extends ArticleFooterHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails with the field's name in its message if the id is missing or the view is not
   * a TextView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.post_date, "field 'postDate'");
    target.postDate = finder.castView(view, R.id.post_date, "field 'postDate'");
    view = finder.findRequiredView(source, R.id.post_views, "field 'postViews'");
    target.postViews = finder.castView(view, R.id.post_views, "field 'postViews'");
    view = finder.findRequiredView(source, R.id.post_comments, "field 'postComments'");
    target.postComments = finder.castView(view, R.id.post_comments, "field 'postComments'");
  }

  @Override public void reset(T target) {
    target.postDate = null;
    target.postViews = null;
    target.postComments = null;
  }
}
