/*
 * Adapts the module's provideObjectMapper method to Factory<ObjectMapper>. get() takes a
 * DateFormat from dateFormatProvider and passes it to the module, so whichever DateFormat that
 * provider yields is the one the mapper is built with.
 */
package com.ixnerex.hitster;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import java.text.DateFormat;

import javax.inject.Provider;

/**
 * Supplies the ObjectMapper built with the given DateFormat.
 */
public final class HitsterObjectGraph_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  private final HitsterObjectGraph module;
  private final Provider<DateFormat> dateFormatProvider;

  public HitsterObjectGraph_ProvideObjectMapperFactory(HitsterObjectGraph module, Provider<DateFormat> dateFormatProvider) {  
    assert module != null;
    this.module = module;
    assert dateFormatProvider != null;
    this.dateFormatProvider = dateFormatProvider;
  }

  /**
   * The DateFormat is fetched before the module runs, and both steps repeat on every call because
   * this class stores nothing. A null ObjectMapper throws NullPointerException.
   */
  @Override public ObjectMapper get() {  
    ObjectMapper result = module.provideObjectMapper(dateFormatProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ObjectMapper> create(HitsterObjectGraph module, Provider<DateFormat> dateFormatProvider) {  
    return new HitsterObjectGraph_ProvideObjectMapperFactory(module, dateFormatProvider);
  }
}
