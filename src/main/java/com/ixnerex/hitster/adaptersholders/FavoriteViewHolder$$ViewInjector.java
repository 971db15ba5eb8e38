/*
 * Binds a favorite row's image and name onto a FavoriteViewHolder from the radio_img and
 * radio_name ids; reset clears both fields.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class FavoriteViewHolder$$ViewInjector<T extends FavoriteViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The field names differ from the ids: img comes from R.id.radio_img and name from
    // R.id.radio_name. Both views are required, and a missing one throws.
    view = finder.findRequiredView(source, R.id.radio_img, "field 'img'");
    target.img = finder.castView(view, R.id.radio_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.radio_name, "field 'name'");
    target.name = finder.castView(view, R.id.radio_name, "field 'name'");
  }

  @Override public void reset(T target) {

    target.img = null;
    target.name = null;
  }
}
