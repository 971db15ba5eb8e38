/*
 * Dagger factory that wraps HitsterObjectGraph.provideBuilder. It holds the module and one
 * provider per argument, and each get() pulls values from those providers and calls the module. It
 * keeps no result, so every get() returns a newly configured RestAdapter.Builder, which keeps the
 * main and OK adapters from sharing one builder.
 */
package com.ixnerex.hitster;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class HitsterObjectGraph_ProvideBuilderFactory implements Factory<RestAdapter.Builder> {
  private final HitsterObjectGraph module;
  private final Provider<Client> okHttpClientProvider;
  private final Provider<Converter> converterProvider;
  private final Provider<RestAdapter.Log> logProvider;
  private final Provider<RestAdapter.LogLevel> logLevelProvider;

  public HitsterObjectGraph_ProvideBuilderFactory(HitsterObjectGraph module, Provider<Client> okHttpClientProvider, Provider<Converter> converterProvider, Provider<RestAdapter.Log> logProvider, Provider<RestAdapter.LogLevel> logLevelProvider) {  
    // These checks run only when Java assertions are enabled. Otherwise a null provider shows up
    // later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
    assert logProvider != null;
    this.logProvider = logProvider;
    assert logLevelProvider != null;
    this.logLevelProvider = logLevelProvider;
  }

  @Override public RestAdapter.Builder get() {  
    RestAdapter.Builder result = module.provideBuilder(okHttpClientProvider.get(), converterProvider.get(), logProvider.get(), logLevelProvider.get());
    // Enforces that provideBuilder, which is not marked @Nullable, never hands a null builder to
    // its consumers.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<RestAdapter.Builder> create(HitsterObjectGraph module, Provider<Client> okHttpClientProvider, Provider<Converter> converterProvider, Provider<RestAdapter.Log> logProvider, Provider<RestAdapter.LogLevel> logLevelProvider) {  
    return new HitsterObjectGraph_ProvideBuilderFactory(module, okHttpClientProvider, converterProvider, logProvider, logLevelProvider);
  }
}
