/*
 * Adapts the module's provideOdnoklassnikiApi method to Factory<OkApi>. Each get() combines three
 * inputs: the Application, a RestAdapter.Builder and a Lazy around Persistence. Unlike the Api
 * factories here that receive a built RestAdapter, this one passes the module a builder, and it
 * defers Persistence until it is first needed.
 */
package com.ixnerex.hitster;

import android.app.Application;
import com.ixnerex.hitster.api.ok.OkApi;

import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Supplies OkApi from its own builder. Persistence is wrapped into a Lazy before the module sees it.
 */
public final class HitsterObjectGraph_ProvideOdnoklassnikiApiFactory implements Factory<OkApi> {
  private final HitsterObjectGraph module;
  private final Provider<Application> contextProvider;
  /**
   * Supplies a RestAdapter.Builder rather than a finished RestAdapter. Each get() passes the
   * module whatever this provider returns at that moment.
   */
  private final Provider<RestAdapter.Builder> builderProvider;
  /**
   * This provider is never called in this class. get() only wraps it in a DoubleCheckLazy, so no
   * Persistence is requested until something calls get() on that Lazy.
   */
  private final Provider<Persistence> persistenceLazyProvider;

  public HitsterObjectGraph_ProvideOdnoklassnikiApiFactory(HitsterObjectGraph module, Provider<Application> contextProvider, Provider<RestAdapter.Builder> builderProvider, Provider<Persistence> persistenceLazyProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
  }

  /**
   * Arguments are evaluated left to right: the Application and the builder are fetched at once,
   * while Persistence waits behind the Lazy. A new Lazy is built on each call, so separate OkApi
   * results do not share one Lazy. A null OkApi throws NullPointerException.
   */
  @Override public OkApi get() {  
    OkApi result = module.provideOdnoklassnikiApi(contextProvider.get(), builderProvider.get(), DoubleCheckLazy.create(persistenceLazyProvider));
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<OkApi> create(HitsterObjectGraph module, Provider<Application> contextProvider, Provider<RestAdapter.Builder> builderProvider, Provider<Persistence> persistenceLazyProvider) {  
    return new HitsterObjectGraph_ProvideOdnoklassnikiApiFactory(module, contextProvider, builderProvider, persistenceLazyProvider);
  }
}
