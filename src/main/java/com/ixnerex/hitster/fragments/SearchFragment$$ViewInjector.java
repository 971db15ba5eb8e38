/*
 * Binds the thirteen views that SearchFragment needs, six section containers, six section headers
 * and the result state view, from a layout into the fragment's fields, and clears them again. The
 * inject method looks up each id in the given source through the finder and casts the result to
 * the field's type. The reset method sets every one of those fields back to null. A fragment that
 * is reset holds no view references until inject runs again.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class SearchFragment$$ViewInjector<T extends SearchFragment> implements ButterKnife.Injector<T> {
	/**
	 * Each field gets its value from two steps: findRequiredView locates the id under source, and
	 * castView converts it to the field's declared type. The quoted field name is the description
	 * ButterKnife reports if a step fails. The reused local view only carries each lookup to its
	 * cast.
	 */
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// A required lookup has no optional fallback, so a layout missing any of these ids stops
		// injection instead of leaving a field null.
		view = finder.findRequiredView(source, R.id.radios_container, "field 'radiosContainer'");
		target.radiosContainer = finder.castView(view, R.id.radios_container, "field 'radiosContainer'");
		view = finder.findRequiredView(source, R.id.podcasts_container, "field 'podcastsContainer'");
		target.podcastsContainer = finder.castView(view, R.id.podcasts_container, "field 'podcastsContainer'");
		view = finder.findRequiredView(source, R.id.users_container, "field 'usersContainer'");
		target.usersContainer = finder.castView(view, R.id.users_container, "field 'usersContainer'");
		view = finder.findRequiredView(source, R.id.artists_container, "field 'artistsContainer'");
		target.artistsContainer = finder.castView(view, R.id.artists_container, "field 'artistsContainer'");
		view = finder.findRequiredView(source, R.id.tracks_container, "field 'tracksContainer'");
		target.tracksContainer = finder.castView(view, R.id.tracks_container, "field 'tracksContainer'");
		view = finder.findRequiredView(source, R.id.albums_container, "field 'albumsContainer'");
		target.albumsContainer = finder.castView(view, R.id.albums_container, "field 'albumsContainer'");
		view = finder.findRequiredView(source, R.id.search_state, "field 'searchState'");
		target.searchState = finder.castView(view, R.id.search_state, "field 'searchState'");
		view = finder.findRequiredView(source, R.id.radios_header, "field 'radiosHeader'");
		target.radiosHeader = finder.castView(view, R.id.radios_header, "field 'radiosHeader'");
		view = finder.findRequiredView(source, R.id.podcasts_header, "field 'podcastsHeader'");
		target.podcastsHeader = finder.castView(view, R.id.podcasts_header, "field 'podcastsHeader'");
		view = finder.findRequiredView(source, R.id.users_header, "field 'usersHeader'");
		target.usersHeader = finder.castView(view, R.id.users_header, "field 'usersHeader'");
		view = finder.findRequiredView(source, R.id.artists_header, "field 'artistsHeader'");
		target.artistsHeader = finder.castView(view, R.id.artists_header, "field 'artistsHeader'");
		view = finder.findRequiredView(source, R.id.tracks_header, "field 'tracksHeader'");
		target.tracksHeader = finder.castView(view, R.id.tracks_header, "field 'tracksHeader'");
		view = finder.findRequiredView(source, R.id.albums_header, "field 'albumsHeader'");
		target.albumsHeader = finder.castView(view, R.id.albums_header, "field 'albumsHeader'");
	}

	/**
	 * Clears the same thirteen fields that inject sets. The fragment then keeps no references to
	 * views from a layout that has been torn down, and it must be injected again before those
	 * fields are used.
	 */
	@Override public void reset(T target) {
		target.radiosContainer = null;
		target.podcastsContainer = null;
		target.usersContainer = null;
		target.artistsContainer = null;
		target.tracksContainer = null;
		target.albumsContainer = null;
		target.searchState = null;
		target.radiosHeader = null;
		target.podcastsHeader = null;
		target.usersHeader = null;
		target.artistsHeader = null;
		target.tracksHeader = null;
		target.albumsHeader = null;
	}
}
