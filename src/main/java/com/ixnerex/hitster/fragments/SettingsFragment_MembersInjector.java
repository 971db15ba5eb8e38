/*
 * Gives SettingsFragment its users API, persistence, Google API client and cookie manager, each
 * wrapped so it is only fetched on the fragment's first get() of that field. The members
 * BaseFragment declares are injected first, through BaseFragment's own injector.
 */
package com.ixnerex.hitster.fragments;

import android.webkit.CookieManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.UsersApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Fills the four Lazy fields of SettingsFragment.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Typed on BaseFragment exactly rather than a wildcard, so the inherited part is whatever
   * BaseFragment's injector fills.
   */
  private final MembersInjector<BaseFragment> supertypeInjector;
  /**
   * This provider supplies a UsersApi. It ends up in the fragment's field hitsterApiLazy.
   */
  private final Provider<UsersApi> hitsterApiLazyProvider;
  private final Provider<Persistence> persistenceLazyProvider;
  private final Provider<GoogleApiClient> clientLazyProvider;
  /**
   * CookieManager is the platform WebView cookie store from android.webkit. Through the Lazy it is
   * only obtained if the fragment calls get() on cookieManagerLazy.
   */
  private final Provider<CookieManager> cookieManagerLazyProvider;

  public SettingsFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<UsersApi> hitsterApiLazyProvider, Provider<Persistence> persistenceLazyProvider, Provider<GoogleApiClient> clientLazyProvider, Provider<CookieManager> cookieManagerLazyProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert hitsterApiLazyProvider != null;
    this.hitsterApiLazyProvider = hitsterApiLazyProvider;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
    assert clientLazyProvider != null;
    this.clientLazyProvider = clientLazyProvider;
    assert cookieManagerLazyProvider != null;
    this.cookieManagerLazyProvider = cookieManagerLazyProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null fragment is refused before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited members are filled first. The four wraps after that do not depend on each
    // other, so their order has no effect.
    supertypeInjector.injectMembers(instance);
    instance.hitsterApiLazy = DoubleCheckLazy.create(hitsterApiLazyProvider);
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
    instance.clientLazy = DoubleCheckLazy.create(clientLazyProvider);
    instance.cookieManagerLazy = DoubleCheckLazy.create(cookieManagerLazyProvider);
  }

  public static MembersInjector<SettingsFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<UsersApi> hitsterApiLazyProvider, Provider<Persistence> persistenceLazyProvider, Provider<GoogleApiClient> clientLazyProvider, Provider<CookieManager> cookieManagerLazyProvider) {
    return new SettingsFragment_MembersInjector(supertypeInjector, hitsterApiLazyProvider, persistenceLazyProvider, clientLazyProvider, cookieManagerLazyProvider);
  }
}
