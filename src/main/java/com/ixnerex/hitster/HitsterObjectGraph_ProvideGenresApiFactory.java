/*
 * Adapts the module's provideGenresApi method to Factory<GenresApi>: each get() takes a
 * RestAdapter from adapterProvider and passes it to the module.
 */
package com.ixnerex.hitster;

import com.ixnerex.hitster.api.GenresApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Supplies GenresApi created from the Hitster RestAdapter.
 */
public final class HitsterObjectGraph_ProvideGenresApiFactory implements Factory<GenresApi> {
  private final HitsterObjectGraph module;
  private final Provider<RestAdapter> adapterProvider;

  public HitsterObjectGraph_ProvideGenresApiFactory(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  /**
   * This class stores nothing, so the module creates or returns the GenresApi again on each call.
   * A null from the module throws NullPointerException here rather than reaching the caller.
   */
  @Override public GenresApi get() {  
    GenresApi result = module.provideGenresApi(adapterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<GenresApi> create(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    return new HitsterObjectGraph_ProvideGenresApiFactory(module, adapterProvider);
  }
}
