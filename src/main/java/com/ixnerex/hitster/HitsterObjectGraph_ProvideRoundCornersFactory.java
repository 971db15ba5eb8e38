/*
 * Hands out the module's round-corner Picasso Transformation: each get() calls provideRoundCorners
 * with no arguments and rejects a null result with a NullPointerException.
 */
package com.ixnerex.hitster;

import com.squareup.picasso.Transformation;

import dagger.internal.Factory;

/**
 * Supplies the @RoundCorners Transformation.
 */
public final class HitsterObjectGraph_ProvideRoundCornersFactory implements Factory<Transformation> {
  private final HitsterObjectGraph module;

  public HitsterObjectGraph_ProvideRoundCornersFactory(HitsterObjectGraph module) {  
    assert module != null;
    this.module = module;
  }

  @Override public Transformation get() {  
    // Nothing is cached here; each call goes back to the module.
    Transformation result = module.provideRoundCorners();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<Transformation> create(HitsterObjectGraph module) {  
    return new HitsterObjectGraph_ProvideRoundCornersFactory(module);
  }
}
