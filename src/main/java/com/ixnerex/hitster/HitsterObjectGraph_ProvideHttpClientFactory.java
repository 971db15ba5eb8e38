/*
 * Adapts the module's provideHttpClient method to Factory<OkHttpClient>. Each get() gathers the
 * Application from appProvider and a File from fileProvider, then passes both to the module, so
 * these two providers decide the context and directory the client is built with.
 */
package com.ixnerex.hitster;

import android.app.Application;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

/**
 * Supplies the OkHttpClient with its disk cache in the given directory.
 */
public final class HitsterObjectGraph_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final HitsterObjectGraph module;
  private final Provider<Application> appProvider;
  private final Provider<File> fileProvider;

  public HitsterObjectGraph_ProvideHttpClientFactory(HitsterObjectGraph module, Provider<Application> appProvider, Provider<File> fileProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert fileProvider != null;
    this.fileProvider = fileProvider;
  }

  /**
   * Java evaluates arguments left to right, so the Application is fetched before the File, and an
   * exception from either stops the call before the module runs. A null client throws
   * NullPointerException, and nothing is cached.
   */
  @Override public OkHttpClient get() {  
    OkHttpClient result = module.provideHttpClient(appProvider.get(), fileProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<OkHttpClient> create(HitsterObjectGraph module, Provider<Application> appProvider, Provider<File> fileProvider) {  
    return new HitsterObjectGraph_ProvideHttpClientFactory(module, appProvider, fileProvider);
  }
}
