/*
 * Fills an ArtistViewHolder's injected fields. The supertype injector runs first for
 * DrawingViewHolder's fields, then each lazy field gets a new Lazy built over its provider. create
 * and the constructor only store the three collaborators. Their asserts check for null only when
 * assertions are enabled.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.MiniArtist;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ArtistViewHolder_MembersInjector implements MembersInjector<ArtistViewHolder> {
  private final MembersInjector<DrawingViewHolder<MiniArtist>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;

  public ArtistViewHolder_MembersInjector(
      MembersInjector<DrawingViewHolder<MiniArtist>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
  }

  @Override
  public void injectMembers(ArtistViewHolder instance) {  
    // A null target is rejected before any injector runs or any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // DoubleCheckLazy calls the provider on the first get and returns that same object on every
    // later get. Each holder therefore resolves Picasso at most once, and not until draw needs it.
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);
  }

  public static MembersInjector<ArtistViewHolder> create(
      MembersInjector<DrawingViewHolder<MiniArtist>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {  
      return new ArtistViewHolder_MembersInjector(supertypeInjector, picassoLazyProvider, transformationLazyProvider);
  }
}
