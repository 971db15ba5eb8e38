/*
 * Adapts the module's providePodcastsApi method to Factory<PodcastsApi>: each get() takes a
 * RestAdapter from adapterProvider and passes it to the module to create the PodcastsApi.
 */
package com.ixnerex.hitster;

import com.ixnerex.hitster.api.PodcastsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Supplies PodcastsApi created from the Hitster RestAdapter.
 */
public final class HitsterObjectGraph_ProvidePodcastsApiFactory implements Factory<PodcastsApi> {
  private final HitsterObjectGraph module;
  private final Provider<RestAdapter> adapterProvider;

  public HitsterObjectGraph_ProvidePodcastsApiFactory(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  /**
   * The RestAdapter is obtained before the module method runs, and both steps repeat on every
   * call. A null PodcastsApi throws NullPointerException here instead of being returned.
   */
  @Override public PodcastsApi get() {  
    PodcastsApi result = module.providePodcastsApi(adapterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PodcastsApi> create(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    return new HitsterObjectGraph_ProvidePodcastsApiFactory(module, adapterProvider);
  }
}
