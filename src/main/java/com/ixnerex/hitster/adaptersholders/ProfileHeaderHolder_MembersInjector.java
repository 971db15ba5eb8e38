/*
 * Injects a ProfileHeaderHolder by first delegating to the injector for DrawingViewHolder<User>,
 * then assigning five Lazy wrappers, one per provider. Every dependency here is deferred,
 * including the DialogsApi field whose name lacks the Lazy suffix. Injection itself therefore
 * requests nothing from the providers, and each value is built on the holder's first get. The
 * hitsterApiLazy field is typed as UsersApi, matching the provider it is built from.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.api.DialogsApi;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.data.User;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ProfileHeaderHolder_MembersInjector implements MembersInjector<ProfileHeaderHolder> {
  private final MembersInjector<DrawingViewHolder<User>> supertypeInjector;
  private final Provider<DialogsApi> dialogsApiProvider;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;
  private final Provider<UsersApi> hitsterApiLazyProvider;
  private final Provider<Persistence> persistenceLazyProvider;

  public ProfileHeaderHolder_MembersInjector(
      MembersInjector<DrawingViewHolder<User>> supertypeInjector,
      Provider<DialogsApi> dialogsApiProvider,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider,
      Provider<UsersApi> hitsterApiLazyProvider,
      Provider<Persistence> persistenceLazyProvider) {  
    // The asserts are checked only when assertions are enabled, so with them off a null provider
    // reaches DoubleCheckLazy.create unchanged.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert dialogsApiProvider != null;
    this.dialogsApiProvider = dialogsApiProvider;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
    assert hitsterApiLazyProvider != null;
    this.hitsterApiLazyProvider = hitsterApiLazyProvider;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
  }

  @Override
  public void injectMembers(ProfileHeaderHolder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs first on the same instance and sets only the fields declared on
    // DrawingViewHolder<User>.
    supertypeInjector.injectMembers(instance);
    // DoubleCheckLazy calls its provider at most once, on the first get, caches the result and
    // guards concurrent first calls with locking. Each holder receives its own wrappers.
    instance.dialogsApi = DoubleCheckLazy.create(dialogsApiProvider);
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);
    instance.hitsterApiLazy = DoubleCheckLazy.create(hitsterApiLazyProvider);
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
  }

  public static MembersInjector<ProfileHeaderHolder> create(
      MembersInjector<DrawingViewHolder<User>> supertypeInjector,
      Provider<DialogsApi> dialogsApiProvider,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider,
      Provider<UsersApi> hitsterApiLazyProvider,
      Provider<Persistence> persistenceLazyProvider) {  
      return new ProfileHeaderHolder_MembersInjector(supertypeInjector, dialogsApiProvider, picassoLazyProvider, transformationLazyProvider, hitsterApiLazyProvider, persistenceLazyProvider);
  }
}
