/*
 * Fills EditProfileFragment's five Lazy fields with Dagger. The constructor stores one Provider
 * per field and asserts each is non-null when assertions are enabled. injectMembers first runs the
 * BaseFragment injector, then wraps each provider in a DoubleCheckLazy. That wrapper calls its
 * provider only on the first get() and caches the result. create is a static factory that forwards
 * to the constructor unchanged.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.UsersApi;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Persistence> persistenceLazyProvider;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<UsersApi> usersApiLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;
  private final Provider<Transformation> roundedTransformationLazyProvider;

  /**
   * Argument order is persistence, Picasso, plain Transformation, UsersApi, rounded
   * Transformation. The two Transformation providers share a type, so swapping them still compiles
   * but applies the wrong transformation to each image.
   */
  public EditProfileFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<Persistence> persistenceLazyProvider, Provider<Picasso> picassoLazyProvider, Provider<Transformation> transformationLazyProvider, Provider<UsersApi> usersApiLazyProvider, Provider<Transformation> roundedTransformationLazyProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
    assert usersApiLazyProvider != null;
    this.usersApiLazyProvider = usersApiLazyProvider;
    assert roundedTransformationLazyProvider != null;
    this.roundedTransformationLazyProvider = roundedTransformationLazyProvider;
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {  
    // A null instance is rejected before any field, including the supertype's, is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs first so BaseFragment's own injected fields are set before this class's fields.
    supertypeInjector.injectMembers(instance);
    // Each call makes new Lazy wrappers, so a value is cached per fragment instance rather than
    // across instances.
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);
    instance.usersApiLazy = DoubleCheckLazy.create(usersApiLazyProvider);
    instance.roundedTransformationLazy = DoubleCheckLazy.create(roundedTransformationLazyProvider);
  }

  public static MembersInjector<EditProfileFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<Persistence> persistenceLazyProvider, Provider<Picasso> picassoLazyProvider, Provider<Transformation> transformationLazyProvider, Provider<UsersApi> usersApiLazyProvider, Provider<Transformation> roundedTransformationLazyProvider) {  
    return new EditProfileFragment_MembersInjector(supertypeInjector, persistenceLazyProvider, picassoLazyProvider, transformationLazyProvider, usersApiLazyProvider, roundedTransformationLazyProvider);
  }
}
