/*
 * Fills NotificationSettingsFragment's three injected fields. The constructor stores the
 * BaseFragment injector and one provider per field. injectMembers rejects a null fragment, lets
 * the supertype injector fill the inherited fields first, then assigns each field a
 * DoubleCheckLazy around its provider. That lazy calls the provider only on the first get() and
 * returns the cached value on later calls, so no dependency is built until the fragment uses it.
 * create is a static factory with the same parameters as the constructor.
 */
package com.ixnerex.hitster.fragments;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.UsersApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Persistence> persistenceLazyProvider;
  private final Provider<UsersApi> usersApiLazyProvider;
  private final Provider<ObjectMapper> objectMapperLazyProvider;

  public NotificationSettingsFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<Persistence> persistenceLazyProvider, Provider<UsersApi> usersApiLazyProvider, Provider<ObjectMapper> objectMapperLazyProvider) {  
    // Null checks here only take effect when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
    assert usersApiLazyProvider != null;
    this.usersApiLazyProvider = usersApiLazyProvider;
    assert objectMapperLazyProvider != null;
    this.objectMapperLazyProvider = objectMapperLazyProvider;
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the subclass fields are set, so inherited fields are filled first.
    supertypeInjector.injectMembers(instance);
    // The fields are assigned in a different order from their declaration in the fragment; order
    // has no effect because each lazy is independent.
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
    instance.usersApiLazy = DoubleCheckLazy.create(usersApiLazyProvider);
    instance.objectMapperLazy = DoubleCheckLazy.create(objectMapperLazyProvider);
  }

  public static MembersInjector<NotificationSettingsFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<Persistence> persistenceLazyProvider, Provider<UsersApi> usersApiLazyProvider, Provider<ObjectMapper> objectMapperLazyProvider) {  
    return new NotificationSettingsFragment_MembersInjector(supertypeInjector, persistenceLazyProvider, usersApiLazyProvider, objectMapperLazyProvider);
  }
}
