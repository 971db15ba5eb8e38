/*
 * Sets NotificationsFragment's injected field for Dagger. injectMembers first lets BaseFragment's
 * injector fill inherited fields, then wraps the UsersApi provider in a DoubleCheckLazy. The API
 * object is therefore requested only on the first get() and reused after that.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.UsersApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<UsersApi> hitsterApiLazyProvider;

  public NotificationsFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<UsersApi> hitsterApiLazyProvider) {  
    // Asserts only run when assertions are enabled; otherwise a null is stored and fails later in
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert hitsterApiLazyProvider != null;
    this.hitsterApiLazyProvider = hitsterApiLazyProvider;
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {  
    // A null fragment is rejected with an exception rather than skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection gets its own Lazy, so caching is per fragment instance.
    instance.hitsterApiLazy = DoubleCheckLazy.create(hitsterApiLazyProvider);
  }

  public static MembersInjector<NotificationsFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<UsersApi> hitsterApiLazyProvider) {  
      return new NotificationsFragment_MembersInjector(supertypeInjector, hitsterApiLazyProvider);
  }
}
