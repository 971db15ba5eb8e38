/*
 * Builds an RxCurrentUserLoader from Persistence and UsersApi without resolving either up front:
 * each get() wraps both providers in fresh DoubleCheckLazy instances and hands those to the
 * module's provideRxCurrentUserLoader. A null result from the module is turned into a
 * NullPointerException.
 */
package com.ixnerex.hitster;

import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.util.RxCurrentUserLoader;

import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies RxCurrentUserLoader. Both providers are wrapped into a Lazy before the module sees them.
 */
public final class HitsterObjectGraph_ProvideRxCurrentUserLoaderFactory implements Factory<RxCurrentUserLoader> {
  private final HitsterObjectGraph module;
  private final Provider<Persistence> persistenceLazyProvider;
  private final Provider<UsersApi> hitsterApiLazyProvider;

  public HitsterObjectGraph_ProvideRxCurrentUserLoaderFactory(HitsterObjectGraph module, Provider<Persistence> persistenceLazyProvider, Provider<UsersApi> hitsterApiLazyProvider) {  
    assert module != null;
    this.module = module;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
    assert hitsterApiLazyProvider != null;
    this.hitsterApiLazyProvider = hitsterApiLazyProvider;
  }

  @Override public RxCurrentUserLoader get() {  
    // Each Lazy calls its provider at most once, on its own first get(), and keeps that value;
    // since new wrappers are made on every call, two loaders from this factory do not share those
    // cached values.
    RxCurrentUserLoader result = module.provideRxCurrentUserLoader(DoubleCheckLazy.create(persistenceLazyProvider), DoubleCheckLazy.create(hitsterApiLazyProvider));
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<RxCurrentUserLoader> create(HitsterObjectGraph module, Provider<Persistence> persistenceLazyProvider, Provider<UsersApi> hitsterApiLazyProvider) {  
    return new HitsterObjectGraph_ProvideRxCurrentUserLoaderFactory(module, persistenceLazyProvider, hitsterApiLazyProvider);
  }
}
