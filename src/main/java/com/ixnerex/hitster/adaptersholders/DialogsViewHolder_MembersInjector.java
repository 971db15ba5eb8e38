/*
 * Fills the injected fields of a DialogsViewHolder. The DrawingViewHolder<Dialog> injector handles
 * the base-class fields first. Then the Picasso and Transformation providers are each wrapped in a
 * new DoubleCheckLazy and assigned. The providers are shared by every holder this injector serves,
 * but each call makes new Lazy wrappers, so each holder computes and caches its own value on its
 * first get().
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.Dialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class DialogsViewHolder_MembersInjector implements MembersInjector<DialogsViewHolder> {
  private final MembersInjector<DrawingViewHolder<Dialog>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;

  /**
   * The asserts apply only with JVM assertions enabled; without them a null provider is kept and
   * fails later, when a Lazy is first read.
   */
  public DialogsViewHolder_MembersInjector(
      MembersInjector<DrawingViewHolder<Dialog>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
  }

  @Override
  public void injectMembers(DialogsViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are injected before this class's two lazies.
    supertypeInjector.injectMembers(instance);
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);
  }

  /**
   * Static factory that forwards its arguments to the constructor.
   */
  public static MembersInjector<DialogsViewHolder> create(
      MembersInjector<DrawingViewHolder<Dialog>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {
    return new DialogsViewHolder_MembersInjector(
        supertypeInjector, picassoLazyProvider, transformationLazyProvider);
  }
}
