/*
 * Fills a PodcastFragment's injected fields. The BaseFragment part is injected first, then the API
 * and persister are taken from their providers, and the player is wrapped as a lazy value. The
 * providers are kept from construction on, and asserts check them for null only when assertions
 * are enabled.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.PodcastsApi;
import com.ixnerex.hitster.player.RadioPlayer;
import com.ixnerex.hitster.util.PodcastPersiter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class PodcastFragment_MembersInjector implements MembersInjector<PodcastFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<PodcastsApi> podcastsApiProvider;
  private final Provider<PodcastPersiter> podcastPersiterProvider;
  private final Provider<RadioPlayer> radioPlayerLazyProvider;

  public PodcastFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<PodcastsApi> podcastsApiProvider,
      Provider<PodcastPersiter> podcastPersiterProvider,
      Provider<RadioPlayer> radioPlayerLazyProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert podcastsApiProvider != null;
    this.podcastsApiProvider = podcastsApiProvider;
    assert podcastPersiterProvider != null;
    this.podcastPersiterProvider = podcastPersiterProvider;
    assert radioPlayerLazyProvider != null;
    this.radioPlayerLazyProvider = radioPlayerLazyProvider;
  }

  @Override
  public void injectMembers(PodcastFragment instance) {
    // A null instance fails here with a message, rather than later on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // get() is called on each injection, so what each fragment receives depends on the provider's
    // scope.
    instance.podcastsApi = podcastsApiProvider.get();
    instance.podcastPersiter = podcastPersiterProvider.get();
    // The wrapper delays the provider call until its first get() and returns that same instance on
    // every later call.
    instance.radioPlayerLazy = DoubleCheckLazy.create(radioPlayerLazyProvider);
  }

  /**
   * Static factory that only forwards its arguments to the constructor, with the same null
   * asserts.
   */
  public static MembersInjector<PodcastFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<PodcastsApi> podcastsApiProvider,
      Provider<PodcastPersiter> podcastPersiterProvider,
      Provider<RadioPlayer> radioPlayerLazyProvider) {
    return new PodcastFragment_MembersInjector(
        supertypeInjector,
        podcastsApiProvider,
        podcastPersiterProvider,
        radioPlayerLazyProvider);
  }
}
