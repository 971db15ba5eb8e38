/*
 * Fills the injected members of a playlist header holder. The supertype injector runs first. The
 * genre API and radio player providers are then wrapped in `DoubleCheckLazy`, so each resolves on
 * first `get()` and at most once per holder, while `Persistence` is taken from its provider at
 * once. `create` is a static factory that just calls the constructor.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.data.Favorite;
import com.ixnerex.hitster.player.RadioPlayer;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

import org.pcollections.PVector;

public final class PlaylistHeaderHolder_MembersInjector implements MembersInjector<PlaylistHeaderHolder> {
  private final MembersInjector<DrawingViewHolder<PVector<Favorite>>> supertypeInjector;
  private final Provider<GenresApi> genresApiLazyProvider;
  private final Provider<RadioPlayer> radioPlayerLazyProvider;
  private final Provider<Persistence> persistenceProvider;

  public PlaylistHeaderHolder_MembersInjector(
      MembersInjector<DrawingViewHolder<PVector<Favorite>>> supertypeInjector,
      Provider<GenresApi> genresApiLazyProvider,
      Provider<RadioPlayer> radioPlayerLazyProvider,
      Provider<Persistence> persistenceProvider) {  
    // These checks only run when assertions are enabled; otherwise a null provider surfaces later,
    // at injection or at `get()`.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert genresApiLazyProvider != null;
    this.genresApiLazyProvider = genresApiLazyProvider;
    assert radioPlayerLazyProvider != null;
    this.radioPlayerLazyProvider = radioPlayerLazyProvider;
    assert persistenceProvider != null;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public void injectMembers(PlaylistHeaderHolder instance) {
    // Fails with a clear message before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // A fresh lazy is made for each holder, so holders do not share a resolved instance through
    // it.
    instance.genresApiLazy = DoubleCheckLazy.create(genresApiLazyProvider);
    instance.radioPlayerLazy = DoubleCheckLazy.create(radioPlayerLazyProvider);
    instance.persistence = persistenceProvider.get();
  }

  public static MembersInjector<PlaylistHeaderHolder> create(
      MembersInjector<DrawingViewHolder<PVector<Favorite>>> supertypeInjector,
      Provider<GenresApi> genresApiLazyProvider,
      Provider<RadioPlayer> radioPlayerLazyProvider,
      Provider<Persistence> persistenceProvider) {  return new PlaylistHeaderHolder_MembersInjector(supertypeInjector, genresApiLazyProvider, radioPlayerLazyProvider, persistenceProvider);
  }
}
