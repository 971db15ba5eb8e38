/*
 * Adapts the module's provideLoginApi method to Factory<LoginApi>: get() takes a RestAdapter from
 * builderProvider and passes it to the module to create the LoginApi.
 */
package com.ixnerex.hitster;

import com.ixnerex.hitster.api.LoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Supplies LoginApi created from the Hitster RestAdapter.
 */
public final class HitsterObjectGraph_ProvideLoginApiFactory implements Factory<LoginApi> {
  private final HitsterObjectGraph module;
  private final Provider<RestAdapter> builderProvider;

  public HitsterObjectGraph_ProvideLoginApiFactory(HitsterObjectGraph module, Provider<RestAdapter> builderProvider) {  
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  /**
   * The RestAdapter is fetched first, so its failure ends the call before the module runs. A null
   * LoginApi throws NullPointerException, and the factory keeps no instance between calls.
   */
  @Override public LoginApi get() {  
    LoginApi result = module.provideLoginApi(builderProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<LoginApi> create(HitsterObjectGraph module, Provider<RestAdapter> builderProvider) {  
    return new HitsterObjectGraph_ProvideLoginApiFactory(module, builderProvider);
  }
}
