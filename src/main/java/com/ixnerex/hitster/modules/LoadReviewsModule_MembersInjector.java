/*
 * Fills the injected fields of a LoadReviewsModule: the supertype injector runs first, then each
 * API field gets a Lazy wrapping its provider. Instances are made through create, and a null
 * instance is rejected before any field is touched.
 */
package com.ixnerex.hitster.modules;

import com.ixnerex.hitster.api.HitsterApi;
import com.ixnerex.hitster.api.ReviewsApi;
import com.ixnerex.hitster.api.SongsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class LoadReviewsModule_MembersInjector implements MembersInjector<LoadReviewsModule> {
  private final MembersInjector<RxBase> supertypeInjector;
  private final Provider<ReviewsApi> reviewsApiLazyProvider;
  private final Provider<HitsterApi> albumsApiLazyProvider;
  private final Provider<SongsApi> songsApiLazyProvider;

  public LoadReviewsModule_MembersInjector(MembersInjector<RxBase> supertypeInjector,
      Provider<ReviewsApi> reviewsApiLazyProvider, Provider<HitsterApi> albumsApiLazyProvider,
      Provider<SongsApi> songsApiLazyProvider) {  
    // These checks run only when the JVM has assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert reviewsApiLazyProvider != null;
    this.reviewsApiLazyProvider = reviewsApiLazyProvider;
    assert albumsApiLazyProvider != null;
    this.albumsApiLazyProvider = albumsApiLazyProvider;
    assert songsApiLazyProvider != null;
    this.songsApiLazyProvider = songsApiLazyProvider;
  }

  @Override
  public void injectMembers(LoadReviewsModule instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // DoubleCheckLazy asks the provider once, on the first get, and returns that same instance
    // afterwards, so each API is obtained only when load or a page request first needs it.
    instance.reviewsApiLazy = DoubleCheckLazy.create(reviewsApiLazyProvider);
    instance.albumsApiLazy = DoubleCheckLazy.create(albumsApiLazyProvider);
    instance.songsApiLazy = DoubleCheckLazy.create(songsApiLazyProvider);
  }

  public static MembersInjector<LoadReviewsModule> create(MembersInjector<RxBase> supertypeInjector,
      Provider<ReviewsApi> reviewsApiLazyProvider, Provider<HitsterApi> albumsApiLazyProvider,
      Provider<SongsApi> songsApiLazyProvider) {  
      return new LoadReviewsModule_MembersInjector(supertypeInjector, reviewsApiLazyProvider, albumsApiLazyProvider, songsApiLazyProvider);
  }
}
