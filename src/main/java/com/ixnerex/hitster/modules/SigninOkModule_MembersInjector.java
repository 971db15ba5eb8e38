/*
 * Fills the three lazy fields of a SigninOkModule after running the RxBase injector on the same
 * instance. Each provider is wrapped in a DoubleCheckLazy. Persistence, CookieManager and OkApi
 * are therefore requested from their providers only on the first get() of each field, and later
 * calls return that same value. injectMembers must run before any code reads these fields, or they
 * are still null.
 */
package com.ixnerex.hitster.modules;

import android.webkit.CookieManager;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.ok.OkApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SigninOkModule_MembersInjector implements MembersInjector<SigninOkModule> {
  private final MembersInjector<RxBase> supertypeInjector;
  private final Provider<Persistence> persistenceLazyProvider;
  private final Provider<CookieManager> cookieManagerLazyProvider;
  private final Provider<OkApi> odnoklassnikiApiLazyProvider;

  public SigninOkModule_MembersInjector(
      MembersInjector<RxBase> supertypeInjector,
      Provider<Persistence> persistenceLazyProvider,
      Provider<CookieManager> cookieManagerLazyProvider,
      Provider<OkApi> odnoklassnikiApiLazyProvider) {
    // These checks run only with assertions enabled; without them a null provider is stored
    // unchecked and only fails once its lazy is first read.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
    assert cookieManagerLazyProvider != null;
    this.cookieManagerLazyProvider = cookieManagerLazyProvider;
    assert odnoklassnikiApiLazyProvider != null;
    this.odnoklassnikiApiLazyProvider = odnoklassnikiApiLazyProvider;
  }

  @Override
  public void injectMembers(SigninOkModule instance) {
    // A null target fails at once, before any injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // RxBase's fields are filled before the subclass's, so the superclass state is ready when the
    // lazies are assigned.
    supertypeInjector.injectMembers(instance);
    // Each call creates new lazies, so injecting the same instance again discards any value the
    // previous ones had cached.
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
    instance.cookieManagerLazy = DoubleCheckLazy.create(cookieManagerLazyProvider);
    instance.odnoklassnikiApiLazy = DoubleCheckLazy.create(odnoklassnikiApiLazyProvider);
  }

  public static MembersInjector<SigninOkModule> create(
      MembersInjector<RxBase> supertypeInjector,
      Provider<Persistence> persistenceLazyProvider,
      Provider<CookieManager> cookieManagerLazyProvider,
      Provider<OkApi> odnoklassnikiApiLazyProvider) {
    return new SigninOkModule_MembersInjector(
        supertypeInjector,
        persistenceLazyProvider,
        cookieManagerLazyProvider,
        odnoklassnikiApiLazyProvider);
  }
}
