/*
 * Adapts the module's no-argument provideLog method to Factory<RestAdapter.Log> and rejects a null
 * result.
 */
package com.ixnerex.hitster;

import dagger.internal.Factory;

import retrofit.RestAdapter;

/**
 * Supplies the RestAdapter log.
 */
public final class HitsterObjectGraph_ProvideLogFactory implements Factory<RestAdapter.Log> {
  private final HitsterObjectGraph module;

  public HitsterObjectGraph_ProvideLogFactory(HitsterObjectGraph module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * The module is called on every get(), with nothing stored here. A null Log throws
   * NullPointerException rather than being returned.
   */
  @Override public RestAdapter.Log get() {  
    RestAdapter.Log result = module.provideLog();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<RestAdapter.Log> create(HitsterObjectGraph module) {  
    return new HitsterObjectGraph_ProvideLogFactory(module);
  }
}
