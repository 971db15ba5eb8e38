/*
 * Adapts the module's provideClient method to Factory<Client>. Each get() takes an OkHttpClient
 * from okHttpClientProvider and passes it to the module, so that provider alone decides which
 * OkHttpClient the returned Client is built on.
 */
package com.ixnerex.hitster;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.client.Client;

/**
 * Supplies the Retrofit Client around the shared OkHttpClient.
 */
public final class HitsterObjectGraph_ProvideClientFactory implements Factory<Client> {
  private final HitsterObjectGraph module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public HitsterObjectGraph_ProvideClientFactory(HitsterObjectGraph module, Provider<OkHttpClient> okHttpClientProvider) {  
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * The module is asked again on every call, and no Client is stored. A null from the module
   * throws NullPointerException here instead of being passed to whatever needs the Client.
   */
  @Override public Client get() {  
    Client result = module.provideClient(okHttpClientProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Client> create(HitsterObjectGraph module, Provider<OkHttpClient> okHttpClientProvider) {  
    return new HitsterObjectGraph_ProvideClientFactory(module, okHttpClientProvider);
  }
}
