/*
 * Fills SelectSongFragment's injected search API. Inherited members are filled first. Then the
 * provider is wrapped, so SearchApi is first fetched on the first searchApiLazy.get() in search(),
 * not when the screen opens.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.SearchApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Sets the search API on SelectSongFragment as a Lazy.
 */
public final class SelectSongFragment_MembersInjector implements MembersInjector<SelectSongFragment> {
  private final MembersInjector<? super SelectSongFragment> supertypeInjector;
  private final Provider<SearchApi> searchApiLazyProvider;

  public SelectSongFragment_MembersInjector(MembersInjector<? super SelectSongFragment> supertypeInjector, Provider<SearchApi> searchApiLazyProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert searchApiLazyProvider != null;
    this.searchApiLazyProvider = searchApiLazyProvider;
  }

  @Override
  public void injectMembers(SelectSongFragment instance) {
    // A null fragment is refused before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // One DoubleCheckLazy is made per injection. However many queries the user submits, the
    // provider is called at most once for that fragment instance.
    instance.searchApiLazy = DoubleCheckLazy.create(searchApiLazyProvider);
  }

  public static MembersInjector<SelectSongFragment> create(MembersInjector<? super SelectSongFragment> supertypeInjector, Provider<SearchApi> searchApiLazyProvider) {
    return new SelectSongFragment_MembersInjector(supertypeInjector, searchApiLazyProvider);
  }
}
