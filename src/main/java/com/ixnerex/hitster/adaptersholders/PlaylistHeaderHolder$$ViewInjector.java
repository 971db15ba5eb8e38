/*
 * Binds the playlist header holder's view fields to views in a layout. `inject` looks up each of
 * ten ids in `source`, casts the found view to the field's declared type and assigns it to
 * `target`. `reset` sets the same ten fields back to null so the holder no longer holds on to
 * those views.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.widgets.EmptyRecyclerView;
import com.ixnerex.hitster.widgets.MultiStateView;

import org.apmem.tools.layouts.FlowLayout;

public class PlaylistHeaderHolder$$ViewInjector<T extends com.ixnerex.hitster.adaptersholders.PlaylistHeaderHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` reports an id that is not found in `source` as an error, and the quoted
    // text names the affected field in that message.
    view = finder.findRequiredView(source, R.id.fav_state, "field 'state'");
    // `castView` converts the found view to the field's type, so a layout whose view has a
    // different class fails here rather than at first use.
    target.state = finder.castView(view, R.id.fav_state, "field 'state'");
    view = finder.findRequiredView(source, R.id.horiz_radio_scroller, "field 'horizRadioScroller'");
    target.horizRadioScroller = finder.castView(view, R.id.horiz_radio_scroller, "field 'horizRadioScroller'");
    view = finder.findRequiredView(source, R.id.genres_list, "field 'genresList'");
    target.genresList = finder.castView(view, R.id.genres_list, "field 'genresList'");
    view = finder.findRequiredView(source, R.id.empty_favs, "field 'emptyFavs'");
    target.emptyFavs = finder.castView(view, R.id.empty_favs, "field 'emptyFavs'");
    view = finder.findRequiredView(source, R.id.genres, "field 'genres'");
    target.genres = finder.castView(view, R.id.genres, "field 'genres'");
    view = finder.findRequiredView(source, R.id.recommended, "field 'recommended'");
    target.recommended = finder.castView(view, R.id.recommended, "field 'recommended'");
    view = finder.findRequiredView(source, R.id.popular, "field 'popular'");
    target.popular = finder.castView(view, R.id.popular, "field 'popular'");
    view = finder.findRequiredView(source, R.id.podcasts, "field 'podcasts'");
    target.podcasts = finder.castView(view, R.id.podcasts, "field 'podcasts'");
    view = finder.findRequiredView(source, R.id.genres_flow, "field 'genresFlow'");
    target.genresFlow = finder.castView(view, R.id.genres_flow, "field 'genresFlow'");
    view = finder.findRequiredView(source, R.id.genres_state, "field 'genresState'");
    target.genresState = finder.castView(view, R.id.genres_state, "field 'genresState'");
  }

  /**
   * Must clear exactly the fields `inject` sets; a field added to one method has to be added to
   * the other.
   */
  @Override public void reset(T target) {
    target.state = null;
    target.horizRadioScroller = null;
    target.genresList = null;
    target.emptyFavs = null;
    target.genres = null;
    target.recommended = null;
    target.popular = null;
    target.podcasts = null;
    target.genresFlow = null;
    target.genresState = null;
  }
}
