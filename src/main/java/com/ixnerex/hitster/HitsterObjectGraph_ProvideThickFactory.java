/*
 * Returns the module's thick-circle Picasso Transformation, calling provideThick with no arguments
 * on every get() and throwing NullPointerException if it gives null.
 */
package com.ixnerex.hitster;

import com.squareup.picasso.Transformation;

import dagger.internal.Factory;

/**
 * Supplies the @ThickCircle Transformation.
 */
public final class HitsterObjectGraph_ProvideThickFactory implements Factory<Transformation> {
  private final HitsterObjectGraph module;

  public HitsterObjectGraph_ProvideThickFactory(HitsterObjectGraph module) {  
    assert module != null;
    this.module = module;
  }

  @Override public Transformation get() {  
    // The module is asked anew on each call; this factory stores no transformation itself.
    Transformation result = module.provideThick();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Transformation> create(HitsterObjectGraph module) {  
    return new HitsterObjectGraph_ProvideThickFactory(module);
  }
}
