/*
 * Supplies SongFragment's injected dependencies. injectMembers first runs the BaseFragment
 * injector on the same instance. It then sets songsApiLazy to a DoubleCheckLazy over the provider,
 * so the SongsApi is requested only on the first get() and that result is reused afterwards.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.SongsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SongFragment_MembersInjector implements MembersInjector<SongFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SongsApi> songsApiLazyProvider;

  public SongFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SongsApi> songsApiLazyProvider) {
    // These null checks run only when assertions are enabled in the VM.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert songsApiLazyProvider != null;
    this.songsApiLazyProvider = songsApiLazyProvider;
  }

  @Override
  public void injectMembers(SongFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled first, then this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.songsApiLazy = DoubleCheckLazy.create(songsApiLazyProvider);
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<SongFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SongsApi> songsApiLazyProvider) {
    return new SongFragment_MembersInjector(supertypeInjector, songsApiLazyProvider);
  }
}
