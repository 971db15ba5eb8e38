/*
 * Produces a RadioApi from the app's RestAdapter: each get() asks the adapter provider for an
 * adapter, hands it to the module's provideRadioApi and throws NullPointerException if the module
 * returns null.
 */
package com.ixnerex.hitster;

import com.ixnerex.hitster.api.RadioApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Supplies RadioApi created from the Hitster RestAdapter.
 */
public final class HitsterObjectGraph_ProvideRadioApiFactory implements Factory<RadioApi> {
  private final HitsterObjectGraph module;
  private final Provider<RestAdapter> adapterProvider;

  public HitsterObjectGraph_ProvideRadioApiFactory(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    // These asserts only check when assertions are enabled; otherwise a null module is stored and
    // fails later, in get().
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override public RadioApi get() {  
    RadioApi result = module.provideRadioApi(adapterProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<RadioApi> create(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    return new HitsterObjectGraph_ProvideRadioApiFactory(module, adapterProvider);
  }
}
