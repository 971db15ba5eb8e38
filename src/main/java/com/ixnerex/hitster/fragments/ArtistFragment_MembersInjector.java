/*
 * Fills the injected fields of an ArtistFragment. BaseFragment's fields are set first through the
 * supertype injector, then the three Lazy fields. Each Lazy field wraps its Provider in a
 * DoubleCheckLazy, so the dependency is fetched on the first get() and reused afterwards.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.api.HitsterApi;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ArtistFragment_MembersInjector implements MembersInjector<ArtistFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<HitsterApi> hitsterApiLazyProvider;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<GenresApi> genresApiLazyProvider;

  public ArtistFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<HitsterApi> hitsterApiLazyProvider, Provider<Picasso> picassoLazyProvider,
      Provider<GenresApi> genresApiLazyProvider) {
    // Asserts run only when JVM assertions are enabled. Otherwise a null provider is stored and
    // surfaces only later, on the first get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert hitsterApiLazyProvider != null;
    this.hitsterApiLazyProvider = hitsterApiLazyProvider;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert genresApiLazyProvider != null;
    this.genresApiLazyProvider = genresApiLazyProvider;
  }

  @Override
  public void injectMembers(ArtistFragment instance) {
    // A null fragment is rejected before anything is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first so BaseFragment's fields are set before this subclass's own.
    supertypeInjector.injectMembers(instance);
    // Each injection creates a new DoubleCheckLazy. Injecting the same fragment again replaces the
    // wrapper, and with it any instance the old one had cached.
    instance.hitsterApiLazy = DoubleCheckLazy.create(hitsterApiLazyProvider);
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.genresApiLazy = DoubleCheckLazy.create(genresApiLazyProvider);
  }

  public static MembersInjector<ArtistFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<HitsterApi> hitsterApiLazyProvider, Provider<Picasso> picassoLazyProvider,
      Provider<GenresApi> genresApiLazyProvider) {
    return new ArtistFragment_MembersInjector(supertypeInjector, hitsterApiLazyProvider, picassoLazyProvider, genresApiLazyProvider);
  }
}
