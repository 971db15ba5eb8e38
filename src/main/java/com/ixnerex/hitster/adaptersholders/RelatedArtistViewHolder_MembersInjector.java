/*
 * Fills the two Lazy fields of a RelatedArtistViewHolder from providers. injectMembers first runs
 * the DrawingViewHolder<MiniArtist> injector for inherited members. It then wraps each provider so
 * the provider is called only on the first get() and its result is reused. create builds the same
 * object as the constructor.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.MiniArtist;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class RelatedArtistViewHolder_MembersInjector
    implements MembersInjector<RelatedArtistViewHolder> {
  private final MembersInjector<DrawingViewHolder<MiniArtist>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;

  public RelatedArtistViewHolder_MembersInjector(
      MembersInjector<DrawingViewHolder<MiniArtist>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {
    // These asserts act only when assertions are enabled; otherwise null providers are accepted
    // here and fail later on use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
  }

  @Override
  public void injectMembers(RelatedArtistViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each holder gets a fresh lazy, so each instance calls the provider at most once, on its
    // first get().
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);
  }

  public static MembersInjector<RelatedArtistViewHolder> create(
      MembersInjector<DrawingViewHolder<MiniArtist>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {
    return new RelatedArtistViewHolder_MembersInjector(
        supertypeInjector, picassoLazyProvider, transformationLazyProvider);
  }
}
