/*
 * Binds the three views of a UserViewHolder from a source view hierarchy and clears them again:
 * inject looks up each id through the ButterKnife finder, casting the picture and name views to
 * their field types, and reset nulls the same three fields.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class UserViewHolder$$ViewInjector<T extends UserViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_profile_pic, "field 'mUserProfilePic'");
    target.mUserProfilePic = finder.castView(view, R.id.user_profile_pic, "field 'mUserProfilePic'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    // The follower holder is stored as a plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.follower_holder, "field 'followerHolder'");
    target.followerHolder = view;
  }

  @Override public void reset(T target) {
    target.mUserProfilePic = null;
    target.mUserName = null;
    target.followerHolder = null;
  }
}
