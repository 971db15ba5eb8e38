/*
 * Sets BaseFragment's injected fields through the supertype injector, then wraps the Picasso
 * Provider in a DoubleCheckLazy. Picasso is obtained on the first get() and reused afterwards. A
 * null fragment raises NullPointerException before anything is assigned.
 */
package com.ixnerex.hitster.fragments;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class AwardFragment_MembersInjector implements MembersInjector<AwardFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;

  public AwardFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<Picasso> picassoLazyProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
  }

  @Override
  public void injectMembers(AwardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
  }

  /**
   * Passes straight to the constructor, whose null checks apply only when assertions are enabled.
   */
  public static MembersInjector<AwardFragment> create(MembersInjector<BaseFragment> supertypeInjector,
      Provider<Picasso> picassoLazyProvider) {
    return new AwardFragment_MembersInjector(supertypeInjector, picassoLazyProvider);
  }
}
