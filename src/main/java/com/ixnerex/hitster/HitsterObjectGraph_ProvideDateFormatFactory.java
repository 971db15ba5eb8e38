/*
 * Adapts the module's no-argument provideDateFormat method to Factory<DateFormat> and rejects a
 * null result.
 */
package com.ixnerex.hitster;

import dagger.internal.Factory;

import java.text.DateFormat;

/**
 * Supplies the DateFormat of the wire format.
 */
public final class HitsterObjectGraph_ProvideDateFormatFactory implements Factory<DateFormat> {
  private final HitsterObjectGraph module;

  public HitsterObjectGraph_ProvideDateFormatFactory(HitsterObjectGraph module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * The factory calls provideDateFormat on every get(). Whether callers get a new DateFormat or a
   * shared one depends on the module alone, not on this class.
   */
  @Override public DateFormat get() {  
    DateFormat result = module.provideDateFormat();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<DateFormat> create(HitsterObjectGraph module) {  
    return new HitsterObjectGraph_ProvideDateFormatFactory(module);
  }
}
