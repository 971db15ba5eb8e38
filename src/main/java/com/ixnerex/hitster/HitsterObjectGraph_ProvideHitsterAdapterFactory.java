/*
 * Dagger factory for HitsterObjectGraph.provideHitsterAdapter. Each get() takes a builder from its
 * provider and wraps the Persistence provider in a Lazy before calling the module. Persistence is
 * not created when the adapter is built, only when the adapter's request interceptor first reads
 * the token.
 */
package com.ixnerex.hitster;

import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class HitsterObjectGraph_ProvideHitsterAdapterFactory implements Factory<RestAdapter> {
  private final HitsterObjectGraph module;
  private final Provider<RestAdapter.Builder> builderProvider;
  private final Provider<Persistence> persistenceLazyProvider;

  public HitsterObjectGraph_ProvideHitsterAdapterFactory(HitsterObjectGraph module, Provider<RestAdapter.Builder> builderProvider, Provider<Persistence> persistenceLazyProvider) {  
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
  }

  @Override public RestAdapter get() {  
    // DoubleCheckLazy calls the provider at most once and then returns the same Persistence on
    // every get(), so the interceptor's two reads per request reach one instance.
    RestAdapter result = module.provideHitsterAdapter(builderProvider.get(), DoubleCheckLazy.create(persistenceLazyProvider));
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<RestAdapter> create(HitsterObjectGraph module, Provider<RestAdapter.Builder> builderProvider, Provider<Persistence> persistenceLazyProvider) {  
    return new HitsterObjectGraph_ProvideHitsterAdapterFactory(module, builderProvider, persistenceLazyProvider);
  }
}
