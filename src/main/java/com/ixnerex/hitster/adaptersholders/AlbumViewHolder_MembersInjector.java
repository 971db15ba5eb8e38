/*
 * Fills AlbumViewHolder's injected fields through Dagger's MembersInjector contract. It runs the
 * DrawingViewHolder<MiniAlbum> injector first. It then stores DoubleCheckLazy wrappers, so the
 * Picasso and Transformation providers are each called at most once per holder, on the first
 * get(). The Transformation provider passed in is the one bound for the RoundCorners qualifier on
 * the field.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.MiniAlbum;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class AlbumViewHolder_MembersInjector implements MembersInjector<AlbumViewHolder> {
  private final MembersInjector<DrawingViewHolder<MiniAlbum>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;

  public AlbumViewHolder_MembersInjector(MembersInjector<DrawingViewHolder<MiniAlbum>> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<Transformation> transformationLazyProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
  }

  @Override
  public void injectMembers(AlbumViewHolder instance) {
    // A null instance is rejected with an explicit exception instead of failing partway through
    // the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injector has to run first so inherited members are in place before the
    // subclass fields.
    supertypeInjector.injectMembers(instance);
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);
  }

  public static MembersInjector<AlbumViewHolder> create(MembersInjector<DrawingViewHolder<MiniAlbum>> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<Transformation> transformationLazyProvider) {  
      return new AlbumViewHolder_MembersInjector(supertypeInjector, picassoLazyProvider, transformationLazyProvider);
  }
}
