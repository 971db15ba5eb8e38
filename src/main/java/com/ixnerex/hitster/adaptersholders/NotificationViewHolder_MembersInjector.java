/*
 * Fills the injectable fields of a NotificationViewHolder under Dagger's MembersInjector contract.
 * The supertype injector for DrawingViewHolder<NotificationBase> runs first. Then picassoLazy and
 * transformationLazy are set to new DoubleCheckLazy wrappers around the stored providers. Because
 * each call creates its own wrappers, every holder resolves Picasso and its Transformation
 * separately, once each, on its first get().
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.NotificationBase;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class NotificationViewHolder_MembersInjector implements MembersInjector<NotificationViewHolder> {
  private final MembersInjector<DrawingViewHolder<NotificationBase>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;

  public NotificationViewHolder_MembersInjector(
      MembersInjector<DrawingViewHolder<NotificationBase>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {
    // With assertions disabled, a null argument passes this check and only causes a failure inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
  }

  @Override
  public void injectMembers(NotificationViewHolder instance) {
    // A null instance is rejected before any supertype or field injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The lazies do not call their providers here. Resolution is deferred until draw first calls
    // get().
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);  }

  public static MembersInjector<NotificationViewHolder> create(
      MembersInjector<DrawingViewHolder<NotificationBase>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {  
    return new NotificationViewHolder_MembersInjector(supertypeInjector, picassoLazyProvider, transformationLazyProvider);
  }
}
