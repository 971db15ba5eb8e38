/*
 * Fills ReviewFragment's injected fields from the providers given to its constructor. The
 * constructor asserts that each provider is non-null, which is only checked when assertions are
 * enabled. injectMembers runs BaseFragment's injector first, then wraps the reviews API and
 * persistence providers in DoubleCheckLazy, so each is fetched on its first get(), and takes the
 * podcasts API at once. create is a static shortcut for the constructor.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.PodcastsApi;
import com.ixnerex.hitster.api.ReviewsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ReviewFragment_MembersInjector implements MembersInjector<ReviewFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ReviewsApi> reviewsApiLazyProvider;
  private final Provider<PodcastsApi> podcastsApiProvider;
  private final Provider<Persistence> persistenceLazyProvider;

  public ReviewFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<ReviewsApi> reviewsApiLazyProvider, Provider<PodcastsApi> podcastsApiProvider, Provider<Persistence> persistenceLazyProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert reviewsApiLazyProvider != null;
    this.reviewsApiLazyProvider = reviewsApiLazyProvider;
    assert podcastsApiProvider != null;
    this.podcastsApiProvider = podcastsApiProvider;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
  }

  @Override
  public void injectMembers(ReviewFragment instance) {
    // A null instance is rejected explicitly rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own.
    supertypeInjector.injectMembers(instance);
    // Each call creates a new Lazy, so the cached value is shared only by users of that one
    // instance.
    instance.reviewsApiLazy = DoubleCheckLazy.create(reviewsApiLazyProvider);
    instance.podcastsApi = podcastsApiProvider.get();
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
  }

  public static MembersInjector<ReviewFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<ReviewsApi> reviewsApiLazyProvider, Provider<PodcastsApi> podcastsApiProvider, Provider<Persistence> persistenceLazyProvider) {  
      return new ReviewFragment_MembersInjector(supertypeInjector, reviewsApiLazyProvider, podcastsApiProvider, persistenceLazyProvider);
  }
}
