/*
 * Fills the injected fields of a SongViewHolder. After the DrawingViewHolder<MiniSong> supertype
 * injector has run, it stores one Lazy for Picasso and one for the rounded-corner transformation,
 * each backed by its provider. The static create method builds an instance from the same three
 * arguments.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.MiniSong;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SongViewHolder_MembersInjector implements MembersInjector<SongViewHolder> {
  private final MembersInjector<DrawingViewHolder<MiniSong>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;

  public SongViewHolder_MembersInjector(MembersInjector<DrawingViewHolder<MiniSong>> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<Transformation> transformationLazyProvider) {  
    // These checks run only with assertions enabled; otherwise null arguments are kept as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
  }

  @Override
  public void injectMembers(SongViewHolder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled first, then the two lazy fields of this class.
    supertypeInjector.injectMembers(instance);
    // A new Lazy is made for each holder, so the provider is called at most once per holder, on
    // that holder's first get().
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);  
  }

  public static MembersInjector<SongViewHolder> create(MembersInjector<DrawingViewHolder<MiniSong>> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<Transformation> transformationLazyProvider) {  
      return new SongViewHolder_MembersInjector(supertypeInjector, picassoLazyProvider, transformationLazyProvider);
  }
}
