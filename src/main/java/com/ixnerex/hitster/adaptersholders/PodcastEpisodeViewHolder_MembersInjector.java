/*
 * Dagger members injector that fills the episode holder's injected fields. It runs the injector
 * for the DrawingViewHolder supertype first, then sets podcastPersiter from its provider.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.PodcastEpisode;
import com.ixnerex.hitster.util.PodcastPersiter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PodcastEpisodeViewHolder_MembersInjector implements MembersInjector<PodcastEpisodeViewHolder> {
  private final MembersInjector<DrawingViewHolder<PodcastEpisode>> supertypeInjector;
  private final Provider<PodcastPersiter> podcastPersiterProvider;

  /**
   * Both arguments must be non-null, but the asserts check this only when Java assertions are
   * enabled.
   */
  public PodcastEpisodeViewHolder_MembersInjector(MembersInjector<DrawingViewHolder<PodcastEpisode>> supertypeInjector, Provider<PodcastPersiter> podcastPersiterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert podcastPersiterProvider != null;
    this.podcastPersiterProvider = podcastPersiterProvider;
  }

  @Override
  public void injectMembers(PodcastEpisodeViewHolder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.podcastPersiter = podcastPersiterProvider.get();
  }

  /**
   * Static factory that only calls the constructor.
   */
  public static MembersInjector<PodcastEpisodeViewHolder> create(MembersInjector<DrawingViewHolder<PodcastEpisode>> supertypeInjector, Provider<PodcastPersiter> podcastPersiterProvider) {  
      return new PodcastEpisodeViewHolder_MembersInjector(supertypeInjector, podcastPersiterProvider);
  }
}
