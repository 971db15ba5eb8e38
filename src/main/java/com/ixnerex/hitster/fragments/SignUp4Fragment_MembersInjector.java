/*
 * Fills SignUp4Fragment's two lazy fields after the BaseLoginFragment injector has run on the same
 * instance. Each injection wraps the stored providers in new DoubleCheckLazy objects. Nothing is
 * created until the fragment calls get(), and after that each fragment keeps its own cached
 * result.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.UsersApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SignUp4Fragment_MembersInjector implements MembersInjector<SignUp4Fragment> {
  private final MembersInjector<BaseLoginFragment> supertypeInjector;
  private final Provider<UsersApi> hitsterApiLazyProvider;
  private final Provider<Persistence> persistenceLazyProvider;

  public SignUp4Fragment_MembersInjector(
      MembersInjector<BaseLoginFragment> supertypeInjector,
      Provider<UsersApi> hitsterApiLazyProvider,
      Provider<Persistence> persistenceLazyProvider) {
    // These asserts only check anything when assertions are enabled; otherwise null providers are
    // stored without complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert hitsterApiLazyProvider != null;
    this.hitsterApiLazyProvider = hitsterApiLazyProvider;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
  }

  @Override
  public void injectMembers(SignUp4Fragment instance) {
    // A null instance is rejected before any injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.hitsterApiLazy = DoubleCheckLazy.create(hitsterApiLazyProvider);
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
  }

  /**
   * A static factory that passes its arguments to the constructor in the same order.
   */
  public static MembersInjector<SignUp4Fragment> create(
      MembersInjector<BaseLoginFragment> supertypeInjector,
      Provider<UsersApi> hitsterApiLazyProvider,
      Provider<Persistence> persistenceLazyProvider) {
    return new SignUp4Fragment_MembersInjector(
        supertypeInjector, hitsterApiLazyProvider, persistenceLazyProvider);
  }
}
