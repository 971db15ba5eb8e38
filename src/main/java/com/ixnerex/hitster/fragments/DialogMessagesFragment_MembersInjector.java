/*
 * Sets the three injected fields of a DialogMessagesFragment after first running the BaseFragment
 * injector on the same instance. dialogsApi receives a Lazy that calls its provider on the first
 * get() and reuses that value afterwards. persistence and objectMapper are taken from their
 * providers at injection time. create is a static factory equivalent to the constructor.
 */
package com.ixnerex.hitster.fragments;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.DialogsApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class DialogMessagesFragment_MembersInjector implements MembersInjector<DialogMessagesFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DialogsApi> dialogsApiProvider;
  private final Provider<Persistence> persistenceProvider;
  private final Provider<ObjectMapper> objectMapperProvider;

  public DialogMessagesFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<DialogsApi> dialogsApiProvider, Provider<Persistence> persistenceProvider, Provider<ObjectMapper> objectMapperProvider) {  
    // These checks run only with assertions enabled; otherwise a null provider is stored and fails
    // later, when injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dialogsApiProvider != null;
    this.dialogsApiProvider = dialogsApiProvider;
    assert persistenceProvider != null;
    this.persistenceProvider = persistenceProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public void injectMembers(DialogMessagesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's fields are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // No DialogsApi is obtained here. The provider is first called when onActivityCreated calls
    // dialogsApi.get().
    instance.dialogsApi = DoubleCheckLazy.create(dialogsApiProvider);
    instance.persistence = persistenceProvider.get();
    instance.objectMapper = objectMapperProvider.get();
  }

  public static MembersInjector<DialogMessagesFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<DialogsApi> dialogsApiProvider, Provider<Persistence> persistenceProvider, Provider<ObjectMapper> objectMapperProvider) {  
      return new DialogMessagesFragment_MembersInjector(supertypeInjector, dialogsApiProvider, persistenceProvider, objectMapperProvider);
  }
}
