/*
 * Binds the three views ArticleFragment needs from its inflated layout: the comments list, the
 * comment input and the send button. It looks each one up by resource id and casts it to the
 * field's type. reset sets the same three fields back to null.
 */
package com.ixnerex.hitster.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class ArticleFragment$$ViewInjector<T extends ArticleFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is used in that
    // failure message.
    view = finder.findRequiredView(source, R.id.article_comments_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.article_comments_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.comment_field, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment_field, "field 'comment'");
    view = finder.findRequiredView(source, R.id.send_comment, "field 'send'");
    target.send = finder.castView(view, R.id.send_comment, "field 'send'");
  }

  /**
   * Clears every bound view so the fragment holds no references to a view hierarchy that has been
   * torn down.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.comment = null;
    target.send = null;
  }
}
