/*
 * Binds NotificationViewHolder's profile picture, date text and notification text from a source by
 * resource id through ButterKnife's Finder. The reset method clears all three fields to null.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class NotificationViewHolder$$ViewInjector<T extends NotificationViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. A missing id or a view of the wrong type fails with the quoted
    // field name, not with a null field that would break later in draw.
    view = finder.findRequiredView(source, R.id.notification_profile_pic, "field 'profilePic'");
    target.profilePic = finder.castView(view, R.id.notification_profile_pic, "field 'profilePic'");
    view = finder.findRequiredView(source, R.id.notification_date, "field 'mNotificationDate'");
    target.mNotificationDate = finder.castView(view, R.id.notification_date, "field 'mNotificationDate'");
    view = finder.findRequiredView(source, R.id.notification_text, "field 'text'");
    target.text = finder.castView(view, R.id.notification_text, "field 'text'");
  }

  @Override public void reset(final T target) {
    target.profilePic = null;
    target.mNotificationDate = null;
    target.text = null;
  }
}
