/*
 * Fills a DialogsFragment's injected fields, running the BaseFragment injector first. The API
 * field then gets a lazy wrapper around its provider, while persistence is taken from its provider
 * right away. create is a static factory for the constructor, which asserts that each of the three
 * providers is non-null.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.DialogsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class DialogsFragment_MembersInjector implements MembersInjector<DialogsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DialogsApi> dialogsApiProvider;
  private final Provider<Persistence> persistenceProvider;

  public DialogsFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<DialogsApi> dialogsApiProvider, Provider<Persistence> persistenceProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dialogsApiProvider != null;
    this.dialogsApiProvider = dialogsApiProvider;
    assert persistenceProvider != null;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public void injectMembers(DialogsFragment instance) {  
    // A null instance fails here, before the supertype injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // DoubleCheckLazy waits to call the provider until the fragment's first get(), then returns
    // that same instance every time.
    instance.dialogsApi = DoubleCheckLazy.create(dialogsApiProvider);
    instance.persistence = persistenceProvider.get();
  }

  public static MembersInjector<DialogsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DialogsApi> dialogsApiProvider, Provider<Persistence> persistenceProvider) {  
    return new DialogsFragment_MembersInjector(supertypeInjector, dialogsApiProvider, persistenceProvider);
  }
}
