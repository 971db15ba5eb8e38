/*
 * Creates a UsersApi on each get() call by feeding the adapter provider's RestAdapter to the
 * module's provideUsersApi; the module may not return null, and a null becomes a
 * NullPointerException.
 */
package com.ixnerex.hitster;

import com.ixnerex.hitster.api.UsersApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Supplies UsersApi created from the Hitster RestAdapter.
 */
public final class HitsterObjectGraph_ProvideUsersApiFactory implements Factory<UsersApi> {
  private final HitsterObjectGraph module;
  private final Provider<RestAdapter> adapterProvider;

  public HitsterObjectGraph_ProvideUsersApiFactory(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override public UsersApi get() {  
    UsersApi result = module.provideUsersApi(adapterProvider.get());
    // The non-null check makes a missing API fail here, at the point of supply, rather than later
    // where it is used.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<UsersApi> create(HitsterObjectGraph module, Provider<RestAdapter> adapterProvider) {  
    return new HitsterObjectGraph_ProvideUsersApiFactory(module, adapterProvider);
  }
}
