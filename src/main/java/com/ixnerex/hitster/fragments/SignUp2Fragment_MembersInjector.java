/*
 * Dagger members injector for the second sign-up fragment. It holds the BaseLoginFragment injector
 * and one Provider per Lazy field. injectMembers first injects the superclass members, then wraps
 * each provider in DoubleCheckLazy, so every field resolves its dependency on the first get() and
 * caches it. create is a static factory that only calls the constructor.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.UsersApi;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SignUp2Fragment_MembersInjector implements MembersInjector<SignUp2Fragment> {
  /**
   * Injects the fields declared in BaseLoginFragment; it runs before this class's own fields.
   */
  private final MembersInjector<BaseLoginFragment> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;
  private final Provider<Persistence> persistenceLazyProvider;
  private final Provider<UsersApi> hitsterApiLazyProvider;

  public SignUp2Fragment_MembersInjector(MembersInjector<BaseLoginFragment> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider,
      Provider<Persistence> persistenceLazyProvider,
      Provider<UsersApi> hitsterApiLazyProvider) {  
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and fails later, on the field's first get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
    assert hitsterApiLazyProvider != null;
    this.hitsterApiLazyProvider = hitsterApiLazyProvider;
  }

  @Override
  public void injectMembers(SignUp2Fragment instance) {
    // A null instance is rejected before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so BaseLoginFragment fields are set before the
    // subclass fields.
    supertypeInjector.injectMembers(instance);
    // Each call creates a new DoubleCheckLazy, so every fragment instance gets its own lazily
    // created value; the provider is not called until get().
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
    instance.hitsterApiLazy = DoubleCheckLazy.create(hitsterApiLazyProvider);
  }

  /**
   * Static factory equivalent to the constructor, with the same non-null expectations on every
   * argument.
   */
  public static MembersInjector<SignUp2Fragment> create(MembersInjector<BaseLoginFragment> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<Transformation> transformationLazyProvider, Provider<Persistence> persistenceLazyProvider, Provider<UsersApi> hitsterApiLazyProvider) {  
      return new SignUp2Fragment_MembersInjector(supertypeInjector, picassoLazyProvider, transformationLazyProvider, persistenceLazyProvider, hitsterApiLazyProvider);
  }
}
