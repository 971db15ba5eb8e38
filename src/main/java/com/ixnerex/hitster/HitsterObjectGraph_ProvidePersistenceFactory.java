/*
 * Adapts the module's providePersistence method to Factory<Persistence>. Each get() fetches the
 * Application, then an ObjectMapper, from their providers and passes both to the module, which
 * builds the Persistence.
 */
package com.ixnerex.hitster;

import android.app.Application;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies Persistence built on the Application and the shared ObjectMapper.
 */
public final class HitsterObjectGraph_ProvidePersistenceFactory implements Factory<Persistence> {
  private final HitsterObjectGraph module;
  private final Provider<Application> appProvider;
  /**
   * Whatever ObjectMapper this provider returns is the one the module receives. This class does
   * not choose or configure it.
   */
  private final Provider<ObjectMapper> objectMapperProvider;

  public HitsterObjectGraph_ProvidePersistenceFactory(HitsterObjectGraph module, Provider<Application> appProvider, Provider<ObjectMapper> objectMapperProvider) {  
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  /**
   * Arguments are evaluated left to right, so a failure getting the Application stops the call
   * before the ObjectMapper is requested. No Persistence is kept here, so each call asks the
   * module anew, and a null result throws NullPointerException.
   */
  @Override public Persistence get() {  
    Persistence result = module.providePersistence(appProvider.get(), objectMapperProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Persistence> create(HitsterObjectGraph module, Provider<Application> appProvider, Provider<ObjectMapper> objectMapperProvider) {  
    return new HitsterObjectGraph_ProvidePersistenceFactory(module, appProvider, objectMapperProvider);
  }
}
