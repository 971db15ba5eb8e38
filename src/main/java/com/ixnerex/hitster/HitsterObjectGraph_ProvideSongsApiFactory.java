/*
 * Supplies a SongsApi: each get() pulls a RestAdapter from its provider, passes it to the module's
 * provideSongsApi and throws NullPointerException on a null result instead of returning it.
 */
package com.ixnerex.hitster;

import com.ixnerex.hitster.api.SongsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Supplies SongsApi created from the Hitster RestAdapter.
 */
public final class HitsterObjectGraph_ProvideSongsApiFactory implements Factory<SongsApi> {
  private final HitsterObjectGraph module;
  private final Provider<RestAdapter> adapterProvider;

  public HitsterObjectGraph_ProvideSongsApiFactory(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override public SongsApi get() {  
    SongsApi result = module.provideSongsApi(adapterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static route to the constructor, so callers can build the factory from a module and an adapter
   * provider without using new.
   */
  public static Factory<SongsApi> create(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    return new HitsterObjectGraph_ProvideSongsApiFactory(module, adapterProvider);
  }
}
