/*
 * Fills MenuFragment's single injected field. Inherited members are injected first. Then the
 * DialogsApi provider is wrapped, so the API is first fetched when refresh() calls
 * dialogsApi.get().
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.DialogsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Sets the dialogs API on MenuFragment as a Lazy.
 */
public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final MembersInjector<? super MenuFragment> supertypeInjector;
  private final Provider<DialogsApi> dialogsApiLazyProvider;

  public MenuFragment_MembersInjector(MembersInjector<? super MenuFragment> supertypeInjector, Provider<DialogsApi> dialogsApiLazyProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dialogsApiLazyProvider != null;
    this.dialogsApiLazyProvider = dialogsApiLazyProvider;
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    if (instance == null) {
      // A null fragment is refused before any member is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A new DoubleCheckLazy is made per injection. It calls the provider on its first get() and
    // returns that same instance on every later get(), so each fragment fetches the API at most
    // once.
    instance.dialogsApi = DoubleCheckLazy.create(dialogsApiLazyProvider);
  }

  public static MembersInjector<MenuFragment> create(MembersInjector<? super MenuFragment> supertypeInjector, Provider<DialogsApi> dialogsApiLazyProvider) {
    return new MenuFragment_MembersInjector(supertypeInjector, dialogsApiLazyProvider);
  }
}
