/*
 * Fills CommentActionsModule's injected fields: the RxBase injector runs first for inherited
 * members, then the CommentsApi provider is wrapped in a Dagger lazy. The static create method
 * builds the injector from both dependencies.
 */
package com.ixnerex.hitster.modules;

import com.ixnerex.hitster.api.CommentsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class CommentActionsModule_MembersInjector implements MembersInjector<CommentActionsModule> {
  private final MembersInjector<RxBase> supertypeInjector;
  private final Provider<CommentsApi> apiLazyProvider;

  public CommentActionsModule_MembersInjector(MembersInjector<RxBase> supertypeInjector, Provider<CommentsApi> apiLazyProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiLazyProvider != null;
    this.apiLazyProvider = apiLazyProvider;
  }

  @Override
  public void injectMembers(CommentActionsModule instance) {  
    // A null instance is rejected before any injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // DoubleCheckLazy asks the provider only on the first get and reuses that instance afterwards.
    instance.apiLazy = DoubleCheckLazy.create(apiLazyProvider);
  }

  public static MembersInjector<CommentActionsModule> create(MembersInjector<RxBase> supertypeInjector, Provider<CommentsApi> apiLazyProvider) {  
      return new CommentActionsModule_MembersInjector(supertypeInjector, apiLazyProvider);
  }
}
