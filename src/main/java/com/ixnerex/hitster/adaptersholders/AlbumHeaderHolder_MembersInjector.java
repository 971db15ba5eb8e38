/*
 * Fills AlbumHeaderHolder's injected fields through Dagger's MembersInjector contract.
 * injectMembers first delegates to the injector for DrawingViewHolder<HAlbum>, then wraps each
 * provider in DoubleCheckLazy. As a result, Picasso and GenresApi are obtained from their
 * providers only on the first get() of each Lazy and cached afterwards.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.data.HAlbum;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class AlbumHeaderHolder_MembersInjector implements MembersInjector<AlbumHeaderHolder> {
  private final MembersInjector<DrawingViewHolder<HAlbum>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<GenresApi> genresApiLazyProvider;

  public AlbumHeaderHolder_MembersInjector(MembersInjector<DrawingViewHolder<HAlbum>> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<GenresApi> genresApiLazyProvider) {  
    // These assert checks only run when the JVM has assertions enabled; otherwise a null provider
    // surfaces later, at injection or first get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert genresApiLazyProvider != null;
    this.genresApiLazyProvider = genresApiLazyProvider;
  }

  @Override
  public void injectMembers(AlbumHeaderHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own fields, matching the order of the
    // constructors.
    supertypeInjector.injectMembers(instance);
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.genresApiLazy = DoubleCheckLazy.create(genresApiLazyProvider);
  }

  /**
   * Static factory that takes the same three arguments as the constructor and returns a new
   * injector.
   */
  public static MembersInjector<AlbumHeaderHolder> create(MembersInjector<DrawingViewHolder<HAlbum>> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<GenresApi> genresApiLazyProvider) {  
      return new AlbumHeaderHolder_MembersInjector(supertypeInjector, picassoLazyProvider, genresApiLazyProvider);
  }
}
