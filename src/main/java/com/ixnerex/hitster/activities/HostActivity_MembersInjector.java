/*
 * Fills the injected fields of a HostActivity. injectMembers runs the RxActivity injector first,
 * then sets seven fields: Persistence and PodcastPersiter are resolved at once from their
 * providers, while the Google API client, dialogs API, tracker, users API and news API are each
 * wrapped in a new DoubleCheckLazy. Those five providers are therefore not called until the
 * activity first asks each Lazy for its value.
 */
package com.ixnerex.hitster.activities;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.DialogsApi;
import com.ixnerex.hitster.api.NewsApi;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.util.PodcastPersiter;
import com.ixnerex.hitster.util.RxActivity;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Fills HostActivity's fields after the RxActivity members: persistence and the podcast persister
 * directly, the rest as Lazy wrappers around their providers.
 */
public final class HostActivity_MembersInjector implements MembersInjector<HostActivity> {
  /**
   * Handles the fields that RxActivity declares; it is called before this class sets its own.
   */
  private final MembersInjector<RxActivity> supertypeInjector;
  private final Provider<GoogleApiClient> clientLazyProvider;
  private final Provider<DialogsApi> dialogsApiLazyProvider;
  private final Provider<Tracker> trackerLazyProvider;
  private final Provider<Persistence> persistenceProvider;
  private final Provider<PodcastPersiter> podcastPersiterProvider;
  private final Provider<UsersApi> usersApiLazyProvider;
  private final Provider<NewsApi> newsApiLazyProvider;

  /**
   * Constructor arguments are only null-checked by assert, which runs only when assertions are
   * enabled.
   */
  public HostActivity_MembersInjector(MembersInjector<RxActivity> supertypeInjector, Provider<GoogleApiClient> clientLazyProvider, Provider<DialogsApi> dialogsApiLazyProvider, Provider<Tracker> trackerLazyProvider, Provider<Persistence> persistenceProvider, Provider<PodcastPersiter> podcastPersiterProvider, Provider<UsersApi> usersApiLazyProvider, Provider<NewsApi> newsApiLazyProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert clientLazyProvider != null;
    this.clientLazyProvider = clientLazyProvider;
    assert dialogsApiLazyProvider != null;
    this.dialogsApiLazyProvider = dialogsApiLazyProvider;
    assert trackerLazyProvider != null;
    this.trackerLazyProvider = trackerLazyProvider;
    assert persistenceProvider != null;
    this.persistenceProvider = persistenceProvider;
    assert podcastPersiterProvider != null;
    this.podcastPersiterProvider = podcastPersiterProvider;
    assert usersApiLazyProvider != null;
    this.usersApiLazyProvider = usersApiLazyProvider;
    assert newsApiLazyProvider != null;
    this.newsApiLazyProvider = newsApiLazyProvider;
  }

  @Override
  public void injectMembers(HostActivity instance) {
    // Refuses a null activity before touching any injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each Lazy asks its provider once, on its first get(), and caches the value for that
    // activity; a new activity gets new wrappers and so asks again.
    instance.clientLazy = DoubleCheckLazy.create(clientLazyProvider);
    instance.dialogsApi = DoubleCheckLazy.create(dialogsApiLazyProvider);
    instance.trackerLazy = DoubleCheckLazy.create(trackerLazyProvider);
    // These two are read from their providers immediately, so any failure in building them
    // surfaces here during injection rather than later.
    instance.persistence = persistenceProvider.get();
    instance.podcastPersiter = podcastPersiterProvider.get();
    instance.usersApiLazy = DoubleCheckLazy.create(usersApiLazyProvider);
    instance.newsApiLazy = DoubleCheckLazy.create(newsApiLazyProvider);
  }

  /**
   * Static counterpart of the constructor, taking the same eight arguments in the same order.
   */
  public static MembersInjector<HostActivity> create(MembersInjector<RxActivity> supertypeInjector, Provider<GoogleApiClient> clientLazyProvider, Provider<DialogsApi> dialogsApiLazyProvider, Provider<Tracker> trackerLazyProvider, Provider<Persistence> persistenceProvider, Provider<PodcastPersiter> podcastPersiterProvider, Provider<UsersApi> usersApiLazyProvider, Provider<NewsApi> newsApiLazyProvider) {
    return new HostActivity_MembersInjector(supertypeInjector, clientLazyProvider, dialogsApiLazyProvider, trackerLazyProvider, persistenceProvider, podcastPersiterProvider, usersApiLazyProvider, newsApiLazyProvider);
  }
}
