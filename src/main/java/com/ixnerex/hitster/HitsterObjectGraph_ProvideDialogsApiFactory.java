/*
 * Adapts the module's provideDialogsApi method to Factory<DialogsApi>: get() takes a RestAdapter
 * from builderProvider and hands it to the module to build the DialogsApi.
 */
package com.ixnerex.hitster;

import com.ixnerex.hitster.api.DialogsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Supplies DialogsApi created from the Hitster RestAdapter.
 */
public final class HitsterObjectGraph_ProvideDialogsApiFactory implements Factory<DialogsApi> {
  private final HitsterObjectGraph module;
  private final Provider<RestAdapter> builderProvider;

  public HitsterObjectGraph_ProvideDialogsApiFactory(HitsterObjectGraph module, Provider<RestAdapter> builderProvider) {  
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  /**
   * The RestAdapter is requested first, so a failure there stops the call before the module runs.
   * A null DialogsApi throws NullPointerException, and no result is cached.
   */
  @Override public DialogsApi get() {  
    DialogsApi result = module.provideDialogsApi(builderProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<DialogsApi> create(HitsterObjectGraph module, Provider<RestAdapter> builderProvider) {  
    return new HitsterObjectGraph_ProvideDialogsApiFactory(module, builderProvider);
  }
}
