/*
 * Fills a LoadCommentsModule's injected fields: the supertype injector runs first for the RxBase
 * fields, then apiLazy gets a DoubleCheckLazy around the provider, so the API is created on the
 * first get() and reused afterwards. create() is the factory for this injector.
 */
package com.ixnerex.hitster.modules;

import com.ixnerex.hitster.api.CommentsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class LoadCommentsModule_MembersInjector implements MembersInjector<LoadCommentsModule> {
  private final MembersInjector<RxBase> supertypeInjector;
  private final Provider<CommentsApi> apiLazyProvider;

  public LoadCommentsModule_MembersInjector(MembersInjector<RxBase> supertypeInjector,
      Provider<CommentsApi> apiLazyProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiLazyProvider != null;
    this.apiLazyProvider = apiLazyProvider;
  }

  @Override
  public void injectMembers(LoadCommentsModule instance) {
    // Null instances are rejected explicitly, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.apiLazy = DoubleCheckLazy.create(apiLazyProvider);
  }

  public static MembersInjector<LoadCommentsModule> create(
      MembersInjector<RxBase> supertypeInjector, Provider<CommentsApi> apiLazyProvider) {
      return new LoadCommentsModule_MembersInjector(supertypeInjector, apiLazyProvider);
  }
}
