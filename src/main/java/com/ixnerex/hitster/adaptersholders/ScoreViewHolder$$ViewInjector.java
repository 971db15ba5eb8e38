/*
 * Binds the genre button and points text of a score row to ScoreViewHolder's fields by id, and
 * reset clears them. ScoreViewHolder's constructor calls scoreGenre right after super, so binding
 * must be done by then.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class ScoreViewHolder$$ViewInjector<T extends ScoreViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view that cannot be cast to Button, fails here with an error naming
    // scoreGenre.
    view = finder.findRequiredView(source, R.id.score_genre, "field 'scoreGenre'");
    target.scoreGenre = finder.castView(view, R.id.score_genre, "field 'scoreGenre'");
    view = finder.findRequiredView(source, R.id.score_points, "field 'scorePoints'");
    target.scorePoints = finder.castView(view, R.id.score_points, "field 'scorePoints'");
  }

  @Override public void reset(T target) {
    target.scoreGenre = null;
    target.scorePoints = null;
  }
}
