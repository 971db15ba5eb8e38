/*
 * Binds the eight views of an EditProfileFragment to its fields by resource id. inject asks the
 * ButterKnife finder for each view in the source, which fails if the view is absent. It then casts
 * the view to the field's declared type. reset clears the same eight fields to null so the
 * fragment no longer holds its views.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class EditProfileFragment$$ViewInjector<T extends EditProfileFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up and then cast in turn, and the quoted description names the field in
   * the error raised when a lookup or cast fails. The target's fields must therefore be
   * non-private and of types compatible with the views in the layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_photo, "field 'photoImg'");
    target.photoImg = finder.castView(view, R.id.settings_photo, "field 'photoImg'");
    view = finder.findRequiredView(source, R.id.settings_cover, "field 'coverImg'");
    target.coverImg = finder.castView(view, R.id.settings_cover, "field 'coverImg'");
    view = finder.findRequiredView(source, R.id.settings_change_photo, "field 'changePhoto'");
    target.changePhoto = finder.castView(view, R.id.settings_change_photo, "field 'changePhoto'");
    view = finder.findRequiredView(source, R.id.settings_change_cover, "field 'changeCover'");
    target.changeCover = finder.castView(view, R.id.settings_change_cover, "field 'changeCover'");
    view = finder.findRequiredView(source, R.id.settings_first_name, "field 'firstName'");
    target.firstName = finder.castView(view, R.id.settings_first_name, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.settings_last_name, "field 'lastName'");
    target.lastName = finder.castView(view, R.id.settings_last_name, "field 'lastName'");
    view = finder.findRequiredView(source, R.id.settings_city, "field 'city'");
    target.city = finder.castView(view, R.id.settings_city, "field 'city'");
    view = finder.findRequiredView(source, R.id.settings_bio, "field 'bio'");
    target.bio = finder.castView(view, R.id.settings_bio, "field 'bio'");
  }

  /**
   * Must null exactly the fields that inject assigns; a field added to inject but not here would
   * keep a view reference after reset.
   */
  @Override public void reset(T target) {
    target.photoImg = null;
    target.coverImg = null;
    target.changePhoto = null;
    target.changeCover = null;
    target.firstName = null;
    target.lastName = null;
    target.city = null;
    target.bio = null;
  }
}
