/*
 * Fills a ChatRoomMessagesFragment's injected fields. BaseFragment's members go first through the
 * supertype injector, then each field is set from its provider. chatRoomApi is wrapped in
 * DoubleCheckLazy, so its provider is called only on the first get() and that result is reused.
 * Persistence, ObjectMapper and RadioApi are resolved at once during injection. create is a static
 * factory that calls the constructor.
 */
package com.ixnerex.hitster.fragments;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.ChatRoomApi;
import com.ixnerex.hitster.api.RadioApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ChatRoomMessagesFragment_MembersInjector implements MembersInjector<ChatRoomMessagesFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ChatRoomApi> chatRoomApiProvider;
  private final Provider<Persistence> persistenceProvider;
  private final Provider<ObjectMapper> objectMapperProvider;
  private final Provider<RadioApi> radioApiProvider;

  /**
   * These asserts only run when assertions are enabled; otherwise a null provider is stored and
   * fails later inside injectMembers.
   */
  public ChatRoomMessagesFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<ChatRoomApi> chatRoomApiProvider, Provider<Persistence> persistenceProvider, Provider<ObjectMapper> objectMapperProvider, Provider<RadioApi> radioApiProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert chatRoomApiProvider != null;
    this.chatRoomApiProvider = chatRoomApiProvider;
    assert persistenceProvider != null;
    this.persistenceProvider = persistenceProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
    assert radioApiProvider != null;
    this.radioApiProvider = radioApiProvider;
  }

  @Override
  public void injectMembers(ChatRoomMessagesFragment instance) {  
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is filled first, so its fields are already set when the subclass fields are
    // assigned.
    supertypeInjector.injectMembers(instance);
    instance.chatRoomApi = DoubleCheckLazy.create(chatRoomApiProvider);
    instance.persistence = persistenceProvider.get();
    instance.objectMapper = objectMapperProvider.get();
    instance.radioApi = radioApiProvider.get();
  }

  public static MembersInjector<ChatRoomMessagesFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<ChatRoomApi> chatRoomApiProvider, Provider<Persistence> persistenceProvider, Provider<ObjectMapper> objectMapperProvider, Provider<RadioApi> radioApiProvider) {  
      return new ChatRoomMessagesFragment_MembersInjector(supertypeInjector, chatRoomApiProvider, persistenceProvider, objectMapperProvider, radioApiProvider);
  }
}
