/*
 * Adapts the module's no-argument provideContext method to Factory<Application> and checks the
 * result for null on every get().
 */
package com.ixnerex.hitster;

import android.app.Application;

import dagger.internal.Factory;

/**
 * Supplies the Application the module was built with.
 */
public final class HitsterObjectGraph_ProvideContextFactory implements Factory<Application> {
  private final HitsterObjectGraph module;

  public HitsterObjectGraph_ProvideContextFactory(HitsterObjectGraph module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * No field holds the Application, so each call goes back to the module. A null result throws
   * NullPointerException instead of being returned.
   */
  @Override public Application get() {  
    Application result = module.provideContext();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Application> create(HitsterObjectGraph module) {  
    return new HitsterObjectGraph_ProvideContextFactory(module);
  }
}
