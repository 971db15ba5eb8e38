/*
 * Adapts the module's providePicasso method to Factory<Picasso>. get() takes the Application and
 * an OkHttpClient from their providers and passes both to the module, so the HTTP client Picasso
 * receives is whatever okHttpClientProvider returns.
 */
package com.ixnerex.hitster;

import android.app.Application;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies Picasso on the shared OkHttpClient.
 */
public final class HitsterObjectGraph_ProvidePicassoFactory implements Factory<Picasso> {
  private final HitsterObjectGraph module;
  private final Provider<Application> appProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public HitsterObjectGraph_ProvidePicassoFactory(HitsterObjectGraph module, Provider<Application> appProvider, Provider<OkHttpClient> okHttpClientProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * The Application is fetched first, then the OkHttpClient, since Java evaluates arguments left
   * to right; an exception from either stops the call before the module runs. Nothing is cached,
   * and a null Picasso throws NullPointerException.
   */
  @Override public Picasso get() {  
    Picasso result = module.providePicasso(appProvider.get(), okHttpClientProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Picasso> create(HitsterObjectGraph module, Provider<Application> appProvider, Provider<OkHttpClient> okHttpClientProvider) {  
    return new HitsterObjectGraph_ProvidePicassoFactory(module, appProvider, okHttpClientProvider);
  }
}
