/*
 * Adapts the module's provideCookieManager method to Factory<CookieManager>, passing it the
 * Application that contextProvider supplies at each get().
 */
package com.ixnerex.hitster;

import android.app.Application;
import android.webkit.CookieManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the WebView CookieManager.
 */
public final class HitsterObjectGraph_ProvideCookieManagerFactory implements Factory<CookieManager> {
  private final HitsterObjectGraph module;
  private final Provider<Application> contextProvider;

  public HitsterObjectGraph_ProvideCookieManagerFactory(HitsterObjectGraph module, Provider<Application> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Both the Application lookup and the module call happen on every call, since nothing is stored.
   * A null CookieManager throws NullPointerException with the fixed message.
   */
  @Override public CookieManager get() {  
    CookieManager result = module.provideCookieManager(contextProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<CookieManager> create(HitsterObjectGraph module, Provider<Application> contextProvider) {  
    return new HitsterObjectGraph_ProvideCookieManagerFactory(module, contextProvider);
  }
}
