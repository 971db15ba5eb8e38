/*
 * Adapts the module's no-argument provideLogLevel method to Factory<RestAdapter.LogLevel> and
 * checks the value for null.
 */
package com.ixnerex.hitster;

import dagger.internal.Factory;

import retrofit.RestAdapter;

/**
 * Supplies the RestAdapter log level.
 */
public final class HitsterObjectGraph_ProvideLogLevelFactory implements Factory<RestAdapter.LogLevel> {
  private final HitsterObjectGraph module;

  public HitsterObjectGraph_ProvideLogLevelFactory(HitsterObjectGraph module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * Each call goes back to the module, so the level returned is whatever provideLogLevel gives at
   * that moment. A null value throws NullPointerException.
   */
  @Override public RestAdapter.LogLevel get() {  
    RestAdapter.LogLevel result = module.provideLogLevel();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<RestAdapter.LogLevel> create(HitsterObjectGraph module) {  
    return new HitsterObjectGraph_ProvideLogLevelFactory(module);
  }
}
