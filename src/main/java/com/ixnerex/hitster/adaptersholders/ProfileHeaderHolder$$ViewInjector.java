/*
 * Binds the views of a profile header layout into the package-level fields of a
 * ProfileHeaderHolder, matching each field to one resource id. inject looks up every view in the
 * given source through the ButterKnife finder and casts it to the field's declared type, and reset
 * drops the same references again. The two methods cover the same eighteen fields, so a field
 * added to one needs adding to the other.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.widgets.DynamicHeightImageView;
import com.ixnerex.hitster.widgets.MultiStateView;
import com.ixnerex.hitster.widgets.ScoresView;

/**
 * Works for ProfileHeaderHolder or any subclass of it, since it only touches fields declared on
 * that class.
 */
public class ProfileHeaderHolder$$ViewInjector<T extends com.ixnerex.hitster.adaptersholders.ProfileHeaderHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout lacking one of these ids makes the finder fail with a
   * message that names the field in the quoted description, rather than leaving the field null.
   * The single local view is reused for every lookup, and the order of the steps does not matter.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_cover, "field 'mUserCover'");
    target.mUserCover = (DynamicHeightImageView) finder.castView(view,R.id.user_cover, "field 'mUserCover'");
    view = finder.findRequiredView(source, R.id.user_fullname, "field 'mUserFullname'");
    target.mUserFullname = (TextView) finder.castView(view,R.id.user_fullname, "field 'mUserFullname'");
    view = finder.findRequiredView(source, R.id.user_city, "field 'mUserCity'");
    target.mUserCity = (TextView) finder.castView(view,R.id.user_city, "field 'mUserCity'");
    view = finder.findRequiredView(source, R.id.user_bio, "field 'mUserBio'");
    target.mUserBio = (TextView) finder.castView(view,R.id.user_bio, "field 'mUserBio'");
    view = finder.findRequiredView(source, R.id.user_profile_pic, "field 'mUserProfilePic'");
    target.mUserProfilePic = (ImageView) finder.castView(view,R.id.user_profile_pic, "field 'mUserProfilePic'");
    view = finder.findRequiredView(source, R.id.followers, "field 'followers'");
    target.followers = (TextView) finder.castView(view,R.id.followers, "field 'followers'");
    view = finder.findRequiredView(source, R.id.following, "field 'following'");
    target.following = (TextView) finder.castView(view,R.id.following, "field 'following'");
    view = finder.findRequiredView(source, R.id.follow_btn_state, "field 'followBtnState'");
    // The follow button's loading and content states are shown through this view; the holder
    // passes it to the follow subscription's error handling.
    target.followBtnState = (MultiStateView) finder.castView(view,R.id.follow_btn_state, "field 'followBtnState'");
    view = finder.findRequiredView(source, R.id.follow_btn_frame, "field 'followBtnFrame'");
    // The frame, settings button, messages button and back button are held as plain View, so they
    // are stored without the castView type check.
    target.followBtnFrame = view;
    view = finder.findRequiredView(source, R.id.follow_btn_text, "field 'followBtnText'");
    target.followBtnText = (TextView) finder.castView(view,R.id.follow_btn_text, "field 'followBtnText'");
    view = finder.findRequiredView(source, R.id.user_feed, "field 'userFeed'");
    target.userFeed = (TextView) finder.castView(view,R.id.user_feed, "field 'userFeed'");
    view = finder.findRequiredView(source, R.id.user_settings_btn, "field 'userSettingsBtn'");
    target.userSettingsBtn = view;
    view = finder.findRequiredView(source, R.id.messages, "field 'messagesBtn'");
    target.messagesBtn = view;
    view = finder.findRequiredView(source, R.id.my_score, "field 'myScore'");
    target.myScore = (Button) finder.castView(view,R.id.my_score, "field 'myScore'");
    view = finder.findRequiredView(source, R.id.profile_tabs, "field 'profileTabs'");
    target.profileTabs = (LinearLayout) finder.castView(view,R.id.profile_tabs, "field 'profileTabs'");
    view = finder.findRequiredView(source, R.id.user_info, "field 'userInfo'");
    target.userInfo = (LinearLayout) finder.castView(view,R.id.user_info, "field 'userInfo'");
    view = finder.findRequiredView(source, R.id.profile_prefs, "field 'profilePrefs'");
    // The custom scores widget is filled later from the user's preferences.
    target.profilePrefs = (ScoresView) finder.castView(view,R.id.profile_prefs, "field 'profilePrefs'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = view;
  }

  /**
   * Nulls every bound field so the holder keeps no view references after unbinding; the holder
   * must not be drawn again until inject runs.
   */
  @Override public void reset(T target) {
    target.mUserCover = null;
    target.mUserFullname = null;
    target.mUserCity = null;
    target.mUserBio = null;
    target.mUserProfilePic = null;
    target.followers = null;
    target.following = null;
    target.followBtnState = null;
    target.followBtnFrame = null;
    target.followBtnText = null;
    target.userFeed = null;
    target.userSettingsBtn = null;
    target.messagesBtn = null;
    target.myScore = null;
    target.profileTabs = null;
    target.userInfo = null;
    target.profilePrefs = null;
    target.back = null;
  }
}
