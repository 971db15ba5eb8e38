/*
 * Sets the injected fields of a GCMIntentService. injectMembers first runs the IntentService
 * injector, then wraps each Provider in a DoubleCheckLazy. The service then calls the Provider at
 * most once per field, on its first Lazy.get(), and reuses that value afterwards.
 */
package com.ixnerex.hitster;

import android.app.IntentService;

import com.ixnerex.hitster.api.NewsApi;
import com.ixnerex.hitster.api.SongsApi;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.util.ImageBitmapLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class GCMIntentService_MembersInjector implements MembersInjector<GCMIntentService> {
  /**
   * Handles any members declared on the IntentService supertype.
   */
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<UsersApi> usersApiLazyProvider;
  private final Provider<ImageBitmapLoader> loaderProvider;
  private final Provider<SongsApi> songsApiLazyProvider;
  private final Provider<NewsApi> newsApiLazyProvider;

  public GCMIntentService_MembersInjector(MembersInjector<IntentService> supertypeInjector,
      Provider<UsersApi> usersApiLazyProvider, Provider<ImageBitmapLoader> loaderProvider,
      Provider<SongsApi> songsApiLazyProvider, Provider<NewsApi> newsApiLazyProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert usersApiLazyProvider != null;
    this.usersApiLazyProvider = usersApiLazyProvider;
    assert loaderProvider != null;
    this.loaderProvider = loaderProvider;
    assert songsApiLazyProvider != null;
    this.songsApiLazyProvider = songsApiLazyProvider;
    assert newsApiLazyProvider != null;
    this.newsApiLazyProvider = newsApiLazyProvider;
  }

  @Override
  public void injectMembers(GCMIntentService instance) {
    // A null service is rejected with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each call makes new Lazy wrappers, so a service injected twice loses any values cached by
    // its earlier wrappers.
    instance.usersApiLazy = DoubleCheckLazy.create(usersApiLazyProvider);
    instance.loader = DoubleCheckLazy.create(loaderProvider);
    instance.songsApiLazy = DoubleCheckLazy.create(songsApiLazyProvider);
    instance.newsApiLazy = DoubleCheckLazy.create(newsApiLazyProvider);
  }

  /**
   * Static factory that passes its arguments unchanged to the constructor.
   */
  public static MembersInjector<GCMIntentService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<UsersApi> usersApiLazyProvider, Provider<ImageBitmapLoader> loaderProvider,
      Provider<SongsApi> songsApiLazyProvider, Provider<NewsApi> newsApiLazyProvider) {
    return new GCMIntentService_MembersInjector(supertypeInjector, usersApiLazyProvider,
        loaderProvider, songsApiLazyProvider, newsApiLazyProvider);
  }
}
