/*
 * Sets the injected fields of a PodcastEpisodeHeaderHolder from Dagger providers. The supertype
 * injector runs first, so DrawingViewHolder's members are filled before this class's own. Picasso,
 * PodcastPersiter and PodcastsApi are taken from their providers at injection time. RadioPlayer is
 * only wrapped, so its provider is not called until first use.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.api.PodcastsApi;
import com.ixnerex.hitster.data.PodcastEpisode;
import com.ixnerex.hitster.player.RadioPlayer;
import com.ixnerex.hitster.util.PodcastPersiter;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class PodcastEpisodeHeaderHolder_MembersInjector implements MembersInjector<PodcastEpisodeHeaderHolder> {
  private final MembersInjector<DrawingViewHolder<PodcastEpisode>> supertypeInjector;
  private final Provider<Picasso> picassoProvider;
  private final Provider<PodcastPersiter> podcastPersiterProvider;
  private final Provider<PodcastsApi> podcastsApiProvider;
  private final Provider<RadioPlayer> radioPlayerLazyProvider;

  /**
   * The asserts reject null providers only when assertions are enabled. Otherwise a null provider
   * surfaces later as a NullPointerException in injectMembers.
   */
  public PodcastEpisodeHeaderHolder_MembersInjector(MembersInjector<DrawingViewHolder<PodcastEpisode>> supertypeInjector, Provider<Picasso> picassoProvider, Provider<PodcastPersiter> podcastPersiterProvider, Provider<PodcastsApi> podcastsApiProvider, Provider<RadioPlayer> radioPlayerLazyProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert podcastPersiterProvider != null;
    this.podcastPersiterProvider = podcastPersiterProvider;
    assert podcastsApiProvider != null;
    this.podcastsApiProvider = podcastsApiProvider;
    assert radioPlayerLazyProvider != null;
    this.radioPlayerLazyProvider = radioPlayerLazyProvider;
  }

  @Override
  public void injectMembers(PodcastEpisodeHeaderHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.picasso = picassoProvider.get();
    instance.podcastPersiter = podcastPersiterProvider.get();
    instance.podcastsApi = podcastsApiProvider.get();
    // DoubleCheckLazy calls the provider on the first get() and returns that same instance on
    // later calls, separately for each holder.
    instance.radioPlayerLazy = DoubleCheckLazy.create(radioPlayerLazyProvider);
  }

  /**
   * Static factory taking arguments in the constructor's order: supertype injector, then the
   * Picasso, persister, API and radio player providers.
   */
  public static MembersInjector<PodcastEpisodeHeaderHolder> create(MembersInjector<DrawingViewHolder<PodcastEpisode>> supertypeInjector, Provider<Picasso> picassoProvider, Provider<PodcastPersiter> podcastPersiterProvider, Provider<PodcastsApi> podcastsApiProvider, Provider<RadioPlayer> radioPlayerLazyProvider) {  
      return new PodcastEpisodeHeaderHolder_MembersInjector(supertypeInjector, picassoProvider, podcastPersiterProvider, podcastsApiProvider, radioPlayerLazyProvider);
  }
}
