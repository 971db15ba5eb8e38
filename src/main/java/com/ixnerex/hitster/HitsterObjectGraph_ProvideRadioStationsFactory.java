/*
 * Produces a RadioPlayer by fetching a MusicPlayer, a RadioApi, a PodcastsApi and a
 * PodcastPersiter from their four providers and handing them, in that order, to the module's
 * provideRadioStations. The providers are kept from construction on and are read again on every
 * get(), and a null player from the module becomes a NullPointerException.
 */
package com.ixnerex.hitster;

import com.ixnerex.hitster.api.PodcastsApi;
import com.ixnerex.hitster.api.RadioApi;
import com.ixnerex.hitster.player.MusicPlayer;
import com.ixnerex.hitster.player.RadioPlayer;
import com.ixnerex.hitster.util.PodcastPersiter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies RadioPlayer from the media player, the radio and podcasts APIs and the persister.
 */
public final class HitsterObjectGraph_ProvideRadioStationsFactory implements Factory<RadioPlayer> {
  private final HitsterObjectGraph module;
  private final Provider<MusicPlayer> playerProvider;
  private final Provider<RadioApi> radioApiProvider;
  private final Provider<PodcastsApi> podcastsApiProvider;
  private final Provider<PodcastPersiter> podcastPersiterProvider;

  public HitsterObjectGraph_ProvideRadioStationsFactory(HitsterObjectGraph module, Provider<MusicPlayer> playerProvider, Provider<RadioApi> radioApiProvider, Provider<PodcastsApi> podcastsApiProvider, Provider<PodcastPersiter> podcastPersiterProvider) {  
    assert module != null;
    this.module = module;
    assert playerProvider != null;
    this.playerProvider = playerProvider;
    assert radioApiProvider != null;
    this.radioApiProvider = radioApiProvider;
    assert podcastsApiProvider != null;
    this.podcastsApiProvider = podcastsApiProvider;
    assert podcastPersiterProvider != null;
    this.podcastPersiterProvider = podcastPersiterProvider;
  }

  @Override public RadioPlayer get() {  
    // Arguments are evaluated left to right, so the player provider is asked first and the
    // persister provider last; a provider that throws stops the call before the module runs.
    RadioPlayer result = module.provideRadioStations(playerProvider.get(), radioApiProvider.get(), podcastsApiProvider.get(), podcastPersiterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static route to the constructor, taking the same arguments in the same order.
   */
  public static Factory<RadioPlayer> create(HitsterObjectGraph module, Provider<MusicPlayer> playerProvider, Provider<RadioApi> radioApiProvider, Provider<PodcastsApi> podcastsApiProvider, Provider<PodcastPersiter> podcastPersiterProvider) {  
    return new HitsterObjectGraph_ProvideRadioStationsFactory(module, playerProvider, radioApiProvider, podcastsApiProvider, podcastPersiterProvider);
  }
}
