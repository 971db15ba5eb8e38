/*
 * Fills the injectable fields of a LoginEmailFragment. injectMembers first runs the
 * BaseLoginFragment injector for the inherited fields. It then wraps each stored Provider in a
 * DoubleCheckLazy, so the users API and the persistence object are fetched only on the first get()
 * and reused after that. The constructor and create only store the three collaborators.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.UsersApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class LoginEmailFragment_MembersInjector implements MembersInjector<LoginEmailFragment> {
  private final MembersInjector<BaseLoginFragment> supertypeInjector;
  private final Provider<UsersApi> loginApiLazyProvider;
  private final Provider<Persistence> persistenceLazyProvider;

  public LoginEmailFragment_MembersInjector(
      MembersInjector<BaseLoginFragment> supertypeInjector,
      Provider<UsersApi> loginApiLazyProvider,
      Provider<Persistence> persistenceLazyProvider) {  
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null argument is stored as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loginApiLazyProvider != null;
    this.loginApiLazyProvider = loginApiLazyProvider;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
  }

  @Override
  public void injectMembers(LoginEmailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before this class's own two fields.
    supertypeInjector.injectMembers(instance);
    // Each injection builds a new Lazy, so the cached value is per fragment instance, not per
    // injector.
    instance.loginApiLazy = DoubleCheckLazy.create(loginApiLazyProvider);
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
  }

  public static MembersInjector<LoginEmailFragment> create(
      MembersInjector<BaseLoginFragment> supertypeInjector,
      Provider<UsersApi> loginApiLazyProvider,
      Provider<Persistence> persistenceLazyProvider) {  
    return new LoginEmailFragment_MembersInjector(supertypeInjector, loginApiLazyProvider, persistenceLazyProvider);
  }
}
