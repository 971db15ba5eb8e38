/*
 * Fills SearchFragment's one injected field after BaseFragment's injector has run. The search API
 * provider is wrapped in DoubleCheckLazy, so it is only fetched on the first get() of that Lazy.
 * Providers are asserted non-null in the constructor, which is only checked when assertions are
 * enabled, and create is a static shortcut for the constructor.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.SearchApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SearchApi> searchApiLazyProvider;

  public SearchFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<SearchApi> searchApiLazyProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert searchApiLazyProvider != null;
    this.searchApiLazyProvider = searchApiLazyProvider;
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // A null instance fails fast with a clear message before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields come first, so BaseFragment's dependencies are set when the lazy field is
    // assigned.
    supertypeInjector.injectMembers(instance);
    instance.searchApiLazy = DoubleCheckLazy.create(searchApiLazyProvider);
  }

  public static MembersInjector<SearchFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<SearchApi> searchApiLazyProvider) {  
      return new SearchFragment_MembersInjector(supertypeInjector, searchApiLazyProvider);
  }
}
