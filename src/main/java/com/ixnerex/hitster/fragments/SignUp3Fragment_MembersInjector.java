/*
 * Fills the injected fields of a SignUp3Fragment. The injector for BaseLoginFragment runs first on
 * the same instance, and then each of the three lazy fields gets a new DoubleCheckLazy built
 * around its matching Provider. The providers are stored once at construction and reused on every
 * injectMembers call, so every injected fragment gets its own Lazy wrappers while the providers
 * behind them are shared.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.api.UsersApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SignUp3Fragment_MembersInjector implements MembersInjector<SignUp3Fragment> {
  private final MembersInjector<BaseLoginFragment> supertypeInjector;
  private final Provider<GenresApi> genresApiLazyProvider;
  private final Provider<UsersApi> usersApiLazyProvider;
  private final Provider<Persistence> persistenceLazyProvider;

  public SignUp3Fragment_MembersInjector(
      MembersInjector<BaseLoginFragment> supertypeInjector,
      Provider<GenresApi> genresApiLazyProvider,
      Provider<UsersApi> usersApiLazyProvider,
      Provider<Persistence> persistenceLazyProvider) {
    // These asserts only check anything when the JVM runs with assertions enabled; otherwise a
    // null provider is stored as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert genresApiLazyProvider != null;
    this.genresApiLazyProvider = genresApiLazyProvider;
    assert usersApiLazyProvider != null;
    this.usersApiLazyProvider = usersApiLazyProvider;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
  }

  @Override
  public void injectMembers(SignUp3Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields of the base class are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // DoubleCheckLazy waits until the first get() to call the provider and then returns that same
    // instance on later calls, so no API object is built until the fragment first uses it.
    instance.genresApiLazy = DoubleCheckLazy.create(genresApiLazyProvider);
    instance.usersApiLazy = DoubleCheckLazy.create(usersApiLazyProvider);
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
  }

  /**
   * A static factory with the same argument order as the constructor.
   */
  public static MembersInjector<SignUp3Fragment> create(
      MembersInjector<BaseLoginFragment> supertypeInjector,
      Provider<GenresApi> genresApiLazyProvider,
      Provider<UsersApi> usersApiLazyProvider,
      Provider<Persistence> persistenceLazyProvider) {
    return new SignUp3Fragment_MembersInjector(
        supertypeInjector, genresApiLazyProvider, usersApiLazyProvider, persistenceLazyProvider);
  }
}
