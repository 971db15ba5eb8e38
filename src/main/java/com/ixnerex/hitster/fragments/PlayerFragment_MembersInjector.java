/*
 * Sets PlayerFragment's injected fields for Dagger from eight providers plus BaseFragment's
 * injector. injectMembers fills inherited fields first, then this class's fields in a fixed order.
 * Two of them are Lazy wrappers whose object is only obtained on their first get(). The other
 * seven are fetched eagerly with Provider.get() during injection. The constructor stores the
 * providers once, and create is the static factory that builds the injector.
 */
package com.ixnerex.hitster.fragments;

import android.media.AudioManager;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.api.PodcastsApi;
import com.ixnerex.hitster.api.RadioApi;
import com.ixnerex.hitster.player.RadioPlayer;
import com.ixnerex.hitster.util.PodcastPersiter;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<RadioPlayer> radioPlayerLazyProvider;
  private final Provider<Persistence> persistenceProvider;
  private final Provider<AudioManager> audioManagerProvider;
  /**
   * Feeds both picasso, fetched immediately, and picassoLazy, which asks this provider again on
   * its first get().
   */
  private final Provider<Picasso> picassoAndPicassoLazyProvider;
  private final Provider<RadioApi> radioApiProvider;
  private final Provider<GenresApi> genresApiProvider;
  private final Provider<PodcastsApi> podcastsApiProvider;
  private final Provider<PodcastPersiter> podcastPersiterProvider;

  public PlayerFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<RadioPlayer> radioPlayerLazyProvider, Provider<Persistence> persistenceProvider, Provider<AudioManager> audioManagerProvider, Provider<Picasso> picassoAndPicassoLazyProvider, Provider<RadioApi> radioApiProvider, Provider<GenresApi> genresApiProvider, Provider<PodcastsApi> podcastsApiProvider, Provider<PodcastPersiter> podcastPersiterProvider) {  
    // These checks only run with assertions enabled; with them off a null provider is kept and
    // fails when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert radioPlayerLazyProvider != null;
    this.radioPlayerLazyProvider = radioPlayerLazyProvider;
    assert persistenceProvider != null;
    this.persistenceProvider = persistenceProvider;
    assert audioManagerProvider != null;
    this.audioManagerProvider = audioManagerProvider;
    assert picassoAndPicassoLazyProvider != null;
    this.picassoAndPicassoLazyProvider = picassoAndPicassoLazyProvider;
    assert radioApiProvider != null;
    this.radioApiProvider = radioApiProvider;
    assert genresApiProvider != null;
    this.genresApiProvider = genresApiProvider;
    assert podcastsApiProvider != null;
    this.podcastsApiProvider = podcastsApiProvider;
    assert podcastPersiterProvider != null;
    this.podcastPersiterProvider = podcastPersiterProvider;
  }

  @Override
  public void injectMembers(PlayerFragment instance) {  
    // A null fragment is rejected with an exception rather than skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set before the subclass fields below.
    supertypeInjector.injectMembers(instance);
    // The RadioPlayer is not created here; DoubleCheckLazy requests it on the first get() and
    // returns that same object afterwards.
    instance.radioPlayerLazy = DoubleCheckLazy.create(radioPlayerLazyProvider);
    // Eager fields call their provider now, so any failure in building them surfaces during
    // injection.
    instance.persistence = persistenceProvider.get();
    instance.audioManager = audioManagerProvider.get();
    instance.picassoLazy = DoubleCheckLazy.create(picassoAndPicassoLazyProvider);
    instance.radioApi = radioApiProvider.get();
    instance.genresApi = genresApiProvider.get();
    instance.podcastsApi = podcastsApiProvider.get();
    // Fetched eagerly from the same provider that backs picassoLazy above.
    instance.picasso = picassoAndPicassoLazyProvider.get();
    instance.podcastPersiter = podcastPersiterProvider.get();
  }

  /**
   * Argument order must match the constructor, since several parameters share the Provider type
   * and a swap would not always be caught by the compiler.
   */
  public static MembersInjector<PlayerFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<RadioPlayer> radioPlayerLazyProvider, Provider<Persistence> persistenceProvider, Provider<AudioManager> audioManagerProvider, Provider<Picasso> picassoAndPicassoLazyProvider, Provider<RadioApi> radioApiProvider, Provider<GenresApi> genresApiProvider, Provider<PodcastsApi> podcastsApiProvider, Provider<PodcastPersiter> podcastPersiterProvider) {  
      return new PlayerFragment_MembersInjector(supertypeInjector, radioPlayerLazyProvider, persistenceProvider, audioManagerProvider, picassoAndPicassoLazyProvider, radioApiProvider, genresApiProvider, podcastsApiProvider, podcastPersiterProvider);
  }
}
