/*
 * Injects SigninGoogleModule's GoogleApiClient after the members of its RxBase superclass. Unlike
 * the fragment injectors here, the client is taken from the provider during injection instead of
 * being wrapped in a Lazy.
 */
package com.ixnerex.hitster.modules;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the shared GoogleApiClient on SigninGoogleModule.
 */
public final class SigninGoogleModule_MembersInjector implements MembersInjector<SigninGoogleModule> {
  private final MembersInjector<RxBase> supertypeInjector;
  private final Provider<GoogleApiClient> clientProvider;

  public SigninGoogleModule_MembersInjector(MembersInjector<RxBase> supertypeInjector, Provider<GoogleApiClient> clientProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public void injectMembers(SigninGoogleModule instance) {
    // A null module is refused before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Provider.get() runs right here, so any work the provider does to create or look up the
    // client happens during injection.
    instance.client = clientProvider.get();
  }

  public static MembersInjector<SigninGoogleModule> create(MembersInjector<RxBase> supertypeInjector, Provider<GoogleApiClient> clientProvider) {
    return new SigninGoogleModule_MembersInjector(supertypeInjector, clientProvider);
  }
}
