/*
 * Fills the injectable fields of a PodcastHeaderHolder from five Dagger providers. The component
 * builds it through create and then calls injectMembers on each holder. Four fields receive an
 * instance fetched at injection time. The RadioPlayer field receives a Lazy instead, so the player
 * is requested from its provider only when the holder first calls get on it. No supertype injector
 * is involved, so only the fields named here are set.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.PodcastsApi;
import com.ixnerex.hitster.player.RadioPlayer;
import com.ixnerex.hitster.util.PodcastPersiter;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class PodcastHeaderHolder_MembersInjector implements MembersInjector<PodcastHeaderHolder> {
  private final Provider<Picasso> picassoProvider;
  private final Provider<Persistence> persistenceProvider;
  private final Provider<RadioPlayer> radioPlayerLazyProvider;
  private final Provider<PodcastsApi> podcastsApiProvider;
  private final Provider<PodcastPersiter> podcastPersiterProvider;

  public PodcastHeaderHolder_MembersInjector(
      Provider<Picasso> picassoProvider,
      Provider<Persistence> persistenceProvider,
      Provider<RadioPlayer> radioPlayerLazyProvider,
      Provider<PodcastsApi> podcastsApiProvider,
      Provider<PodcastPersiter> podcastPersiterProvider) {  
    // The assert checks run only when the JVM has assertions enabled; without them a null provider
    // is stored as is.
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert persistenceProvider != null;
    this.persistenceProvider = persistenceProvider;
    assert radioPlayerLazyProvider != null;
    this.radioPlayerLazyProvider = radioPlayerLazyProvider;
    assert podcastsApiProvider != null;
    this.podcastsApiProvider = podcastsApiProvider;
    assert podcastPersiterProvider != null;
    this.podcastPersiterProvider = podcastPersiterProvider;
  }

  @Override
  public void injectMembers(PodcastHeaderHolder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get here resolves its binding at once, so any exception while building these
    // dependencies is thrown during injection rather than at first use.
    instance.picasso = picassoProvider.get();
    instance.persistence = persistenceProvider.get();
    // DoubleCheckLazy calls the provider at most once, on the first get, and returns the cached
    // RadioPlayer after that, with locking for concurrent first calls.
    instance.radioPlayerLazy = DoubleCheckLazy.create(radioPlayerLazyProvider);
    instance.podcastsApi = podcastsApiProvider.get();
    instance.podcastPersiter = podcastPersiterProvider.get();
  }

  public static MembersInjector<PodcastHeaderHolder> create(
      Provider<Picasso> picassoProvider,
      Provider<Persistence> persistenceProvider,
      Provider<RadioPlayer> radioPlayerLazyProvider,
      Provider<PodcastsApi> podcastsApiProvider,
      Provider<PodcastPersiter> podcastPersiterProvider) {  
      return new PodcastHeaderHolder_MembersInjector(picassoProvider, persistenceProvider, radioPlayerLazyProvider, podcastsApiProvider, podcastPersiterProvider);
  }
}
