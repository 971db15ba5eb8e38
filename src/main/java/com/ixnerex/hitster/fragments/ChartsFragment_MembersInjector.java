/*
 * Injects a ChartsFragment's dependencies. It fills the BaseFragment members through the supertype
 * injector, then sets searchApiLazy to a DoubleCheckLazy over the SongsApi provider. The provider
 * is called only on the first get(), and later calls return the same instance.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.SongsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ChartsFragment_MembersInjector implements MembersInjector<ChartsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SongsApi> searchApiLazyProvider;

  public ChartsFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<SongsApi> searchApiLazyProvider) {  
    // These checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert searchApiLazyProvider != null;
    this.searchApiLazyProvider = searchApiLazyProvider;
  }

  @Override
  public void injectMembers(ChartsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.searchApiLazy = DoubleCheckLazy.create(searchApiLazyProvider);
  }

  public static MembersInjector<ChartsFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<SongsApi> searchApiLazyProvider) {  
    return new ChartsFragment_MembersInjector(supertypeInjector, searchApiLazyProvider);
  }
}
