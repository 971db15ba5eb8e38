/*
 * Fills the injectable fields of a SongHeaderHolder. It first runs the injector for the
 * DrawingViewHolder<Song> supertype, then wraps each of three providers in a lazy holder: Picasso,
 * the rounded-corner transformation and the genres API. No provider is called at injection time;
 * each value is requested on the first get() of its Lazy.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.data.Song;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SongHeaderHolder_MembersInjector implements MembersInjector<SongHeaderHolder> {
  private final MembersInjector<DrawingViewHolder<Song>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;
  private final Provider<GenresApi> genresApiLazyProvider;

  public SongHeaderHolder_MembersInjector(MembersInjector<DrawingViewHolder<Song>> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<Transformation> transformationLazyProvider, Provider<GenresApi> genresApiLazyProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
    assert genresApiLazyProvider != null;
    this.genresApiLazyProvider = genresApiLazyProvider;
  }

  @Override
  public void injectMembers(SongHeaderHolder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are filled first, so the base holder's injected state is in place before
    // the subclass fields are set.
    supertypeInjector.injectMembers(instance);
    // DoubleCheckLazy calls the provider at most once, on the first get(), and returns the cached
    // instance after that. It locks so that concurrent first calls still share one value.
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);
    instance.genresApiLazy = DoubleCheckLazy.create(genresApiLazyProvider);  
  }

  public static MembersInjector<SongHeaderHolder> create(MembersInjector<DrawingViewHolder<Song>> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<Transformation> transformationLazyProvider, Provider<GenresApi> genresApiLazyProvider) {  
      return new SongHeaderHolder_MembersInjector(supertypeInjector, picassoLazyProvider, transformationLazyProvider, genresApiLazyProvider);
  }
}
