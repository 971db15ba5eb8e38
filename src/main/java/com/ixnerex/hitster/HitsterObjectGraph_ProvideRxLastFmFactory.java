/*
 * Creates an RxLastFm on each get() from the Application and the Last.fm Caller, both pulled from
 * their providers at call time and passed to the module's provideRxLastFm; a null return is
 * reported as a NullPointerException.
 */
package com.ixnerex.hitster;

import android.app.Application;
import com.ixnerex.hitster.util.RxLastFm;

import dagger.internal.Factory;

import de.umass.lastfm.Caller;

import javax.inject.Provider;

/**
 * Supplies RxLastFm with the Application and the Last.fm Caller.
 */
public final class HitsterObjectGraph_ProvideRxLastFmFactory implements Factory<RxLastFm> {
  private final HitsterObjectGraph module;
  private final Provider<Application> appProvider;
  private final Provider<Caller> callerProvider;

  /**
   * The asserts run only when assertions are enabled.
   */
  public HitsterObjectGraph_ProvideRxLastFmFactory(HitsterObjectGraph module, Provider<Application> appProvider, Provider<Caller> callerProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert callerProvider != null;
    this.callerProvider = callerProvider;
  }

  @Override public RxLastFm get() {  
    // The application is fetched before the caller; if either provider throws, the module is not
    // called.
    RxLastFm result = module.provideRxLastFm(appProvider.get(), callerProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<RxLastFm> create(HitsterObjectGraph module, Provider<Application> appProvider, Provider<Caller> callerProvider) {  
    return new HitsterObjectGraph_ProvideRxLastFmFactory(module, appProvider, callerProvider);
  }
}
