/*
 * Turns the RestAdapter into a ReviewsApi on demand: get() fetches the adapter from its provider,
 * calls the module's provideReviewsApi with it and rejects a null API with a NullPointerException.
 */
package com.ixnerex.hitster;

import com.ixnerex.hitster.api.ReviewsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Supplies ReviewsApi created from the Hitster RestAdapter.
 */
public final class HitsterObjectGraph_ProvideReviewsApiFactory implements Factory<ReviewsApi> {
  private final HitsterObjectGraph module;
  private final Provider<RestAdapter> adapterProvider;

  public HitsterObjectGraph_ProvideReviewsApiFactory(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override public ReviewsApi get() {  
    // No result is kept between calls, so each get() runs the module method again with a freshly
    // requested adapter.
    ReviewsApi result = module.provideReviewsApi(adapterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ReviewsApi> create(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    return new HitsterObjectGraph_ProvideReviewsApiFactory(module, adapterProvider);
  }
}
