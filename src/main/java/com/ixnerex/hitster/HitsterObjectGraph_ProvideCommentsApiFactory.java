/*
 * Adapts the module's provideCommentsApi method to Factory<CommentsApi>: get() takes a RestAdapter
 * from builderProvider and lets the module produce the CommentsApi from it.
 */
package com.ixnerex.hitster;

import com.ixnerex.hitster.api.CommentsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Supplies CommentsApi created from the Hitster RestAdapter.
 */
public final class HitsterObjectGraph_ProvideCommentsApiFactory implements Factory<CommentsApi> {
  private final HitsterObjectGraph module;
  private final Provider<RestAdapter> builderProvider;

  public HitsterObjectGraph_ProvideCommentsApiFactory(HitsterObjectGraph module, Provider<RestAdapter> builderProvider) {  
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  /**
   * The RestAdapter is fetched before the module method runs, so an exception from builderProvider
   * aborts the call first. A null CommentsApi throws NullPointerException, and nothing is cached
   * here.
   */
  @Override public CommentsApi get() {  
    CommentsApi result = module.provideCommentsApi(builderProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<CommentsApi> create(HitsterObjectGraph module, Provider<RestAdapter> builderProvider) {  
    return new HitsterObjectGraph_ProvideCommentsApiFactory(module, builderProvider);
  }
}
