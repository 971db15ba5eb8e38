/*
 * Fills the injected fields of a PodcastEpisodeFragment. BaseFragment's members are injected first
 * through the supertype injector. Then the persister and the API are taken from their providers,
 * and the radio player provider is wrapped in a lazy that asks it at most once. Instances come
 * from the static create factory, which passes its four arguments straight to the constructor.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.PodcastsApi;
import com.ixnerex.hitster.player.RadioPlayer;
import com.ixnerex.hitster.util.PodcastPersiter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class PodcastEpisodeFragment_MembersInjector implements MembersInjector<PodcastEpisodeFragment> {
  private final Provider<PodcastPersiter> podcastPersiterProvider;

  private final Provider<PodcastsApi> podcastsApiProvider;

  private final Provider<RadioPlayer> radioPlayerLazyProvider;

  private final MembersInjector<BaseFragment> supertypeInjector;

  public PodcastEpisodeFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<PodcastPersiter> podcastPersiterProvider, Provider<PodcastsApi> podcastsApiProvider, Provider<RadioPlayer> radioPlayerLazyProvider) {  
    // Java asserts run only when assertions are enabled, so without them a null argument is stored
    // and fails only later, when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert podcastPersiterProvider != null;
    this.podcastPersiterProvider = podcastPersiterProvider;
    assert podcastsApiProvider != null;
    this.podcastsApiProvider = podcastsApiProvider;
    assert radioPlayerLazyProvider != null;
    this.radioPlayerLazyProvider = radioPlayerLazyProvider;
  }

  @Override
  public void injectMembers(PodcastEpisodeFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first so BaseFragment's fields are set before this fragment's own.
    supertypeInjector.injectMembers(instance);
    instance.podcastPersiter = podcastPersiterProvider.get();
    instance.podcastsApi = podcastsApiProvider.get();
    // A new DoubleCheckLazy per fragment means each fragment calls the provider at most once, on
    // its first get(), with double-checked locking across threads.
    instance.radioPlayerLazy = DoubleCheckLazy.create(radioPlayerLazyProvider);
  }

  public static MembersInjector<PodcastEpisodeFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<PodcastPersiter> podcastPersiterProvider, Provider<PodcastsApi> podcastsApiProvider, Provider<RadioPlayer> radioPlayerLazyProvider) {  
      return new PodcastEpisodeFragment_MembersInjector(supertypeInjector, podcastPersiterProvider, podcastsApiProvider, radioPlayerLazyProvider);
  }
}
