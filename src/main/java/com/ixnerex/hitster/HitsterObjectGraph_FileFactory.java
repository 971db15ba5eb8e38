/*
 * Adapts the module's file(Application) method to Factory<File>: get() takes the Application from
 * appProvider, passes it to the module and returns the File only if it is non-null.
 */
package com.ixnerex.hitster;

import android.app.Application;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

/**
 * Supplies the cache directory shared by the HTTP client and the Last.fm Caller.
 */
public final class HitsterObjectGraph_FileFactory implements Factory<File> {
  private final HitsterObjectGraph module;
  private final Provider<Application> appProvider;

  public HitsterObjectGraph_FileFactory(HitsterObjectGraph module, Provider<Application> appProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  /**
   * Nothing is kept between calls, so each get() runs the module method again. A null result
   * becomes a NullPointerException here instead of reaching whoever needs the File.
   */
  @Override public File get() {  
    File result = module.file(appProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<File> create(HitsterObjectGraph module, Provider<Application> appProvider) {  
    return new HitsterObjectGraph_FileFactory(module, appProvider);
  }
}
