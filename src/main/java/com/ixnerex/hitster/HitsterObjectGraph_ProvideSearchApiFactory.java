/*
 * Gives out a SearchApi built by the module's provideSearchApi from the RestAdapter that the
 * adapter provider returns at call time; a null from the module is raised as a
 * NullPointerException.
 */
package com.ixnerex.hitster;

import com.ixnerex.hitster.api.SearchApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Supplies SearchApi created from the Hitster RestAdapter.
 */
public final class HitsterObjectGraph_ProvideSearchApiFactory implements Factory<SearchApi> {
  private final HitsterObjectGraph module;
  private final Provider<RestAdapter> adapterProvider;

  public HitsterObjectGraph_ProvideSearchApiFactory(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override public SearchApi get() {  
    // If the adapter provider throws, the module is never reached and the exception passes
    // straight to the caller.
    SearchApi result = module.provideSearchApi(adapterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SearchApi> create(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    return new HitsterObjectGraph_ProvideSearchApiFactory(module, adapterProvider);
  }
}
