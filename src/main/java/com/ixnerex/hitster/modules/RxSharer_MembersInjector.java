/*
 * Dagger members injector for RxSharer: it injects RxBase's members through the supertype injector
 * first, then sets hitsterApiLazy.
 */
package com.ixnerex.hitster.modules;

import com.ixnerex.hitster.api.HitsterApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class RxSharer_MembersInjector implements MembersInjector<RxSharer> {
  private final MembersInjector<RxBase> supertypeInjector;
  private final Provider<HitsterApi> hitsterApiLazyProvider;

  public RxSharer_MembersInjector(
      MembersInjector<RxBase> supertypeInjector, Provider<HitsterApi> hitsterApiLazyProvider) {
    // These asserts only run when assertions are enabled; otherwise a null is stored and fails
    // later.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert hitsterApiLazyProvider != null;
    this.hitsterApiLazyProvider = hitsterApiLazyProvider;
  }

  @Override
  public void injectMembers(RxSharer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A fresh DoubleCheckLazy per instance means the provider is called at most once per RxSharer,
    // on the first get(), under double-checked locking.
    instance.hitsterApiLazy = DoubleCheckLazy.create(hitsterApiLazyProvider);
  }

  public static MembersInjector<RxSharer> create(
      MembersInjector<RxBase> supertypeInjector,
      Provider<HitsterApi> hitsterApiLazyProvider) {
    return new RxSharer_MembersInjector(supertypeInjector, hitsterApiLazyProvider);
  }
}
