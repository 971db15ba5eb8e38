/*
 * Fills the three lazy fields of an RxReviewEvents from providers. Each provider is wrapped in a
 * DoubleCheckLazy, so its dependency is fetched on the first get() and that instance is returned
 * afterwards. Each injectMembers call makes fresh lazies, so two injected instances never share
 * cached values.
 */
package com.ixnerex.hitster.util;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.ReviewsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class RxReviewEvents_MembersInjector implements MembersInjector<RxReviewEvents> {
  private final Provider<ReviewsApi> reviewsApiLazyProvider;
  private final Provider<Persistence> persistenceLazyProvider;
  private final Provider<RxCurrentUserLoader> currentUserLoaderLazyProvider;

  public RxReviewEvents_MembersInjector(Provider<ReviewsApi> reviewsApiLazyProvider, Provider<Persistence> persistenceLazyProvider, Provider<RxCurrentUserLoader> currentUserLoaderLazyProvider) {  
    // These null checks run only when the JVM has assertions enabled.
    assert reviewsApiLazyProvider != null;
    this.reviewsApiLazyProvider = reviewsApiLazyProvider;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
    assert currentUserLoaderLazyProvider != null;
    this.currentUserLoaderLazyProvider = currentUserLoaderLazyProvider;
  }

  @Override
  public void injectMembers(RxReviewEvents instance) {  
    // A null instance fails here at once, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.reviewsApiLazy = DoubleCheckLazy.create(reviewsApiLazyProvider);
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
    instance.currentUserLoaderLazy = DoubleCheckLazy.create(currentUserLoaderLazyProvider);
  }

  /**
   * Static factory taking the same three providers as the constructor.
   */
  public static MembersInjector<RxReviewEvents> create(Provider<ReviewsApi> reviewsApiLazyProvider, Provider<Persistence> persistenceLazyProvider, Provider<RxCurrentUserLoader> currentUserLoaderLazyProvider) {  
      return new RxReviewEvents_MembersInjector(reviewsApiLazyProvider, persistenceLazyProvider, currentUserLoaderLazyProvider);
  }
}
