/*
 * Fills the injected fields of a SigninLastFmModule. It first runs the RxBase injector on the same
 * instance. It then wraps each of its two providers in a DoubleCheckLazy, so RxLastFm and
 * Persistence are only requested from their providers on the first get() of each field.
 */
package com.ixnerex.hitster.modules;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.util.RxLastFm;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SigninLastFmModule_MembersInjector implements MembersInjector<SigninLastFmModule> {
  private final MembersInjector<RxBase> supertypeInjector;
  private final Provider<RxLastFm> rxLastFmLazyProvider;
  private final Provider<Persistence> persistenceLazyProvider;

  public SigninLastFmModule_MembersInjector(
      MembersInjector<RxBase> supertypeInjector,
      Provider<RxLastFm> rxLastFmLazyProvider,
      Provider<Persistence> persistenceLazyProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert rxLastFmLazyProvider != null;
    this.rxLastFmLazyProvider = rxLastFmLazyProvider;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
  }

  @Override
  public void injectMembers(SigninLastFmModule instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, so anything RxBase sets up is in place before the
    // subclass fields.
    supertypeInjector.injectMembers(instance);
    // Each call builds a new lazy, so injecting the same instance twice throws away any value an
    // earlier lazy had cached.
    instance.rxLastFmLazy = DoubleCheckLazy.create(rxLastFmLazyProvider);
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
  }

  public static MembersInjector<SigninLastFmModule> create(
      MembersInjector<RxBase> supertypeInjector,
      Provider<RxLastFm> rxLastFmLazyProvider,
      Provider<Persistence> persistenceLazyProvider) {
    return new SigninLastFmModule_MembersInjector(
        supertypeInjector, rxLastFmLazyProvider, persistenceLazyProvider);
  }
}
