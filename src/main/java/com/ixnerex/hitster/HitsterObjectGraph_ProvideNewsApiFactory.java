/*
 * Adapts the module's provideNewsApi method to Factory<NewsApi>: each get() takes a RestAdapter
 * from adapterProvider and hands it to the module.
 */
package com.ixnerex.hitster;

import com.ixnerex.hitster.api.NewsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Supplies NewsApi created from the Hitster RestAdapter.
 */
public final class HitsterObjectGraph_ProvideNewsApiFactory implements Factory<NewsApi> {
  private final HitsterObjectGraph module;
  private final Provider<RestAdapter> adapterProvider;

  public HitsterObjectGraph_ProvideNewsApiFactory(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  /**
   * No NewsApi is stored, so the module is consulted on every call. A null result throws
   * NullPointerException with the fixed message instead of being passed on.
   */
  @Override public NewsApi get() {  
    NewsApi result = module.provideNewsApi(adapterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<NewsApi> create(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    return new HitsterObjectGraph_ProvideNewsApiFactory(module, adapterProvider);
  }
}
