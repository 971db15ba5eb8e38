/*
 * Dagger factory for HitsterObjectGraph.provideCaller: on each call, get() asks the file provider
 * for the cache directory and passes it to the module.
 */
package com.ixnerex.hitster;

import dagger.internal.Factory;

import de.umass.lastfm.Caller;

import java.io.File;

import javax.inject.Provider;

public final class HitsterObjectGraph_ProvideCallerFactory implements Factory<Caller> {
  private final HitsterObjectGraph module;
  private final Provider<File> fileProvider;

  public HitsterObjectGraph_ProvideCallerFactory(HitsterObjectGraph module, Provider<File> fileProvider) {  
    assert module != null;
    this.module = module;
    assert fileProvider != null;
    this.fileProvider = fileProvider;
  }

  @Override public Caller get() {  
    Caller result = module.provideCaller(fileProvider.get());
    // A null Caller is rejected here because the provider method is not marked @Nullable.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Caller> create(HitsterObjectGraph module, Provider<File> fileProvider) {  
    return new HitsterObjectGraph_ProvideCallerFactory(module, fileProvider);
  }
}
