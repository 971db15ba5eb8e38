/*
 * Fills the injectable fields of a FavoriteViewHolder using Dagger's MembersInjector contract. It
 * first runs the injector for the DrawingViewHolder<Favorite> supertype, then sets the Picasso and
 * Transformation fields. The two providers are kept from construction. Each injectMembers call
 * wraps them in new DoubleCheckLazy instances, so each holder asks its provider at most once, on
 * its first get().
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.Favorite;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class FavoriteViewHolder_MembersInjector implements MembersInjector<FavoriteViewHolder> {
  private final MembersInjector<DrawingViewHolder<Favorite>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;

  public FavoriteViewHolder_MembersInjector(
      MembersInjector<DrawingViewHolder<Favorite>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {
    // These asserts run only when assertions are enabled, for example with -ea. Otherwise a null
    // argument is stored and fails only when injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
  }

  @Override
  public void injectMembers(FavoriteViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before this class's own lazy fields, which keeps the
    // superclass-first order across the hierarchy.
    supertypeInjector.injectMembers(instance);
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);  }

  public static MembersInjector<FavoriteViewHolder> create(
      MembersInjector<DrawingViewHolder<Favorite>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {  
    return new FavoriteViewHolder_MembersInjector(supertypeInjector, picassoLazyProvider, transformationLazyProvider);
  }
}
