/*
 * Dagger members injector for DrawerUserModule. It is built with a provider for each injected
 * dependency and an injector for the RxBase supertype. injectMembers runs the supertype injector
 * first. It then wraps each provider in a DoubleCheckLazy, so each Lazy field obtains its value on
 * the first get() and returns that same value afterwards.
 */
package com.ixnerex.hitster.modules;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.util.RxCurrentUserLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class DrawerUserModule_MembersInjector implements MembersInjector<DrawerUserModule> {
  private final MembersInjector<RxBase> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformLazyProvider;
  private final Provider<RxCurrentUserLoader> currentUserLoaderLazyProvider;
  private final Provider<Persistence> persistenceLazyProvider;
  private final Provider<UsersApi> usersApiLazyProvider;

  public DrawerUserModule_MembersInjector(MembersInjector<RxBase> supertypeInjector,
      Provider<Picasso> picassoLazyProvider, Provider<Transformation> transformLazyProvider,
      Provider<RxCurrentUserLoader> currentUserLoaderLazyProvider,
      Provider<Persistence> persistenceLazyProvider, Provider<UsersApi> usersApiLazyProvider) {  
    // These null checks run only when assertions are enabled. Otherwise a null provider is stored
    // and fails later, at the first get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformLazyProvider != null;
    this.transformLazyProvider = transformLazyProvider;
    assert currentUserLoaderLazyProvider != null;
    this.currentUserLoaderLazyProvider = currentUserLoaderLazyProvider;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
    assert usersApiLazyProvider != null;
    this.usersApiLazyProvider = usersApiLazyProvider;
  }

  @Override
  public void injectMembers(DrawerUserModule instance) {
    // Rejects a null target before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before this class's own, so RxBase members are set by the time
    // the subclass fields are.
    supertypeInjector.injectMembers(instance);
    // A new Lazy is created per call, so two injected modules never share a cached value through
    // the Lazy itself. Whether the provider returns a shared instance is up to the provider.
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformLazy = DoubleCheckLazy.create(transformLazyProvider);
    instance.currentUserLoaderLazy = DoubleCheckLazy.create(currentUserLoaderLazyProvider);
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
    instance.usersApiLazy = DoubleCheckLazy.create(usersApiLazyProvider);
  }

  /**
   * Static factory that returns a new injector over the given providers.
   */
  public static MembersInjector<DrawerUserModule> create(
      MembersInjector<RxBase> supertypeInjector, Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformLazyProvider,
      Provider<RxCurrentUserLoader> currentUserLoaderLazyProvider,
      Provider<Persistence> persistenceLazyProvider, Provider<UsersApi> usersApiLazyProvider) {  
    return new DrawerUserModule_MembersInjector(supertypeInjector, picassoLazyProvider, transformLazyProvider, currentUserLoaderLazyProvider, persistenceLazyProvider, usersApiLazyProvider);
  }
}
