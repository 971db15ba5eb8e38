/*
 * Binds a DrawerUserModule's four profile-header views to its fields and later clears them. inject
 * looks up each id in source through the finder and casts the view to the field's type, in the
 * fixed order image, parent, name, city; reset nulls the same four fields.
 */
package com.ixnerex.hitster.modules;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class DrawerUserModule$$ViewInjector<T extends com.ixnerex.hitster.modules.DrawerUserModule> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what the finder puts in its error when the id is absent or
    // the view has the wrong type, so a layout mismatch names the field that failed.
    view = finder.findRequiredView(source, R.id.profile_img, "field 'profileImg'");
    target.profileImg = (ImageView) finder.castView(view, R.id.profile_img, "field 'profileImg'");
    view = finder.findRequiredView(source, R.id.profile_parent, "field 'profileParent'");
    target.profileParent = (LinearLayout) finder.castView(view, R.id.profile_parent, "field 'profileParent'");
    view = finder.findRequiredView(source, R.id.drawer_profile_name, "field 'mDrawerProfileName'");
    target.mDrawerProfileName = (TextView) finder.castView(view, R.id.drawer_profile_name, "field 'mDrawerProfileName'");
    view = finder.findRequiredView(source, R.id.drawer_profile_city, "field 'mDrawerProfileCity'");
    target.mDrawerProfileCity = (TextView) finder.castView(view, R.id.drawer_profile_city, "field 'mDrawerProfileCity'");
  }

  /**
   * Clears exactly the fields inject set, so the target no longer holds views from a layout that
   * has gone away.
   */
  @Override public void reset(T target) {
    target.profileImg = null;
    target.profileParent = null;
    target.mDrawerProfileName = null;
    target.mDrawerProfileCity = null;
  }
}
