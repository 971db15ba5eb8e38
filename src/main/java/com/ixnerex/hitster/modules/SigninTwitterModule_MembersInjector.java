/*
 * Dagger members injector for SigninTwitterModule. It first runs the RxBase injector, then gives
 * the instance a lazy Persistence handle that is built from a provider.
 */
package com.ixnerex.hitster.modules;

import com.ixnerex.hitster.Persistence;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SigninTwitterModule_MembersInjector implements MembersInjector<SigninTwitterModule> {
  private final MembersInjector<RxBase> supertypeInjector;
  private final Provider<Persistence> persistenceLazyProvider;

  public SigninTwitterModule_MembersInjector(
      MembersInjector<RxBase> supertypeInjector,
      Provider<Persistence> persistenceLazyProvider) {  
    // These checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
  }

  @Override
  public void injectMembers(SigninTwitterModule instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    // DoubleCheckLazy calls the provider on the first get and returns the same Persistence
    // afterwards, so the module's many persistenceLazy.get() calls share one instance.
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<SigninTwitterModule> create(
      MembersInjector<RxBase> supertypeInjector,
      Provider<Persistence> persistenceLazyProvider) {  
      return new SigninTwitterModule_MembersInjector(supertypeInjector, persistenceLazyProvider);
  }
}
