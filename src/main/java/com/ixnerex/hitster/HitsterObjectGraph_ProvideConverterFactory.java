/*
 * Dagger factory for HitsterObjectGraph.provideConverter: get() fetches the ObjectMapper from its
 * provider and has the module wrap it in a Jackson converter. Each call reruns provideConverter,
 * which reconfigures that mapper before wrapping it.
 */
package com.ixnerex.hitster;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.converter.Converter;

public final class HitsterObjectGraph_ProvideConverterFactory implements Factory<Converter> {
  private final HitsterObjectGraph module;
  private final Provider<ObjectMapper> objectMapperProvider;

  public HitsterObjectGraph_ProvideConverterFactory(HitsterObjectGraph module, Provider<ObjectMapper> objectMapperProvider) {  
    assert module != null;
    this.module = module;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override public Converter get() {  
    Converter result = module.provideConverter(objectMapperProvider.get());
    // A null result becomes a NullPointerException, since provideConverter is not declared
    // @Nullable.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Converter> create(HitsterObjectGraph module, Provider<ObjectMapper> objectMapperProvider) {  
    return new HitsterObjectGraph_ProvideConverterFactory(module, objectMapperProvider);
  }
}
