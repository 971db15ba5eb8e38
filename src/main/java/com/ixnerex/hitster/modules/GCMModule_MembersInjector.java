/*
 * Dagger members injector for GCMModule. It keeps the RxBase supertype injector and providers for
 * persistence and the users API. injectMembers fills the supertype's fields first, then gives each
 * Lazy field its own DoubleCheckLazy over its provider.
 */
package com.ixnerex.hitster.modules;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.UsersApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class GCMModule_MembersInjector implements MembersInjector<GCMModule> {
  private final MembersInjector<RxBase> supertypeInjector;
  private final Provider<Persistence> persistenceLazyProvider;
  private final Provider<UsersApi> usersApiLazyProvider;

  public GCMModule_MembersInjector(MembersInjector<RxBase> supertypeInjector,
      Provider<Persistence> persistenceLazyProvider, Provider<UsersApi> usersApiLazyProvider) {  
    // These checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
    assert usersApiLazyProvider != null;
    this.usersApiLazyProvider = usersApiLazyProvider;
  }

  @Override
  public void injectMembers(GCMModule instance) {
    // Rejects a null target before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are set first, then this class's two Lazy fields, each a new Lazy per
    // injected instance.
    supertypeInjector.injectMembers(instance);
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
    instance.usersApiLazy = DoubleCheckLazy.create(usersApiLazyProvider);
  }

  /**
   * Static factory that returns a new injector over the given providers.
   */
  public static MembersInjector<GCMModule> create(MembersInjector<RxBase> supertypeInjector,
      Provider<Persistence> persistenceLazyProvider, Provider<UsersApi> usersApiLazyProvider) {  
    return new GCMModule_MembersInjector(supertypeInjector, persistenceLazyProvider, usersApiLazyProvider);
  }
}
