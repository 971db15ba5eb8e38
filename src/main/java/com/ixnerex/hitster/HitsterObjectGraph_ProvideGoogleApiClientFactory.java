/*
 * Adapts the module's provideGoogleApiClient method to Factory<GoogleApiClient>. get() takes the
 * Application from appProvider and hands it to the module, returning the client only if it is
 * non-null.
 */
package com.ixnerex.hitster;

import android.app.Application;
import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the GoogleApiClient (not connected).
 */
public final class HitsterObjectGraph_ProvideGoogleApiClientFactory implements Factory<GoogleApiClient> {
  private final HitsterObjectGraph module;
  private final Provider<Application> appProvider;

  public HitsterObjectGraph_ProvideGoogleApiClientFactory(HitsterObjectGraph module, Provider<Application> appProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  /**
   * The module is called afresh each time, because this class caches nothing. A null
   * GoogleApiClient throws NullPointerException, so callers never receive null from this factory.
   */
  @Override public GoogleApiClient get() {  
    GoogleApiClient result = module.provideGoogleApiClient(appProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<GoogleApiClient> create(HitsterObjectGraph module, Provider<Application> appProvider) {  
    return new HitsterObjectGraph_ProvideGoogleApiClientFactory(module, appProvider);
  }
}
