/*
 * Binds the chat fragment's four views by ID into its fields and clears them again. inject looks
 * up each view in the source, casts it to the field's type and assigns it. reset nulls the same
 * fields.
 */
package com.ixnerex.hitster.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.widgets.SoftKeyboardLinearLayout;

public class ChatRoomMessagesFragment$$ViewInjector<T extends ChatRoomMessagesFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a missing ID fails here and the quoted field name labels the
   * error. The list is found by the platform ID android.R.id.list, not an app ID.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, android.R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (EditText) finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.send, "field 'send'");
    target.send = (Button) finder.castView(view, R.id.send, "field 'send'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (SoftKeyboardLinearLayout) finder.castView(view, R.id.container, "field 'container'");
  }

  /**
   * Drops the four view references that inject set, leaving the target holding none of them.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.message = null;
    target.send = null;
    target.container = null;
  }
}
