/*
 * Adapts the module's provideHitsterApi method to Factory<HitsterApi>: get() takes a RestAdapter
 * from adapterProvider and lets the module produce the HitsterApi from it.
 */
package com.ixnerex.hitster;

import com.ixnerex.hitster.api.HitsterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Supplies HitsterApi created from the Hitster RestAdapter.
 */
public final class HitsterObjectGraph_ProvideHitsterApiFactory implements Factory<HitsterApi> {
  private final HitsterObjectGraph module;
  private final Provider<RestAdapter> adapterProvider;

  public HitsterObjectGraph_ProvideHitsterApiFactory(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  /**
   * The RestAdapter is obtained before the module method runs, and the module is asked again on
   * every call. A null HitsterApi throws NullPointerException instead of being returned.
   */
  @Override public HitsterApi get() {  
    HitsterApi result = module.provideHitsterApi(adapterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<HitsterApi> create(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    return new HitsterObjectGraph_ProvideHitsterApiFactory(module, adapterProvider);
  }
}
