/*
 * Adapts the module's no-argument provideCircleTransform method to Factory<Transformation>; the
 * module is its only dependency.
 */
package com.ixnerex.hitster;

import com.squareup.picasso.Transformation;

import dagger.internal.Factory;

/**
 * Supplies the @ThinCircle Transformation.
 */
public final class HitsterObjectGraph_ProvideCircleTransformFactory implements Factory<Transformation> {
  private final HitsterObjectGraph module;

  public HitsterObjectGraph_ProvideCircleTransformFactory(HitsterObjectGraph module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * The module is called on every get() and nothing is kept. A null Transformation throws
   * NullPointerException here rather than being returned.
   */
  @Override public Transformation get() {  
    Transformation result = module.provideCircleTransform();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Transformation> create(HitsterObjectGraph module) {  
    return new HitsterObjectGraph_ProvideCircleTransformFactory(module);
  }
}
