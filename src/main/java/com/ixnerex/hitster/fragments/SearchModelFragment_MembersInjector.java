/*
 * Injects a SearchModelFragment's fields, first those declared on BaseFragment via the supertype
 * injector, then searchApiLazy. The provider is wrapped in DoubleCheckLazy, so it is only called
 * on the first get and that instance is reused afterward.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.SearchApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SearchModelFragment_MembersInjector
    implements MembersInjector<SearchModelFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SearchApi> searchApiLazyProvider;

  public SearchModelFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<SearchApi> searchApiLazyProvider) {
    // These asserts only run when assertions are enabled; otherwise null arguments are stored as
    // given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert searchApiLazyProvider != null;
    this.searchApiLazyProvider = searchApiLazyProvider;
  }

  @Override
  public void injectMembers(SearchModelFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before the fragment's own field.
    supertypeInjector.injectMembers(instance);
    instance.searchApiLazy = DoubleCheckLazy.create(searchApiLazyProvider);
  }

  public static MembersInjector<SearchModelFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SearchApi> searchApiLazyProvider) {
    return new SearchModelFragment_MembersInjector(supertypeInjector, searchApiLazyProvider);
  }
}
