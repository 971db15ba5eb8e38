/*
 * Fills the injected fields of a DialogViewHolder. The DrawingViewHolder<Dialog> injector runs
 * first for the base-class fields. Then the Picasso and Transformation providers are each wrapped
 * in a new DoubleCheckLazy and assigned. One instance of this injector shares its providers across
 * every holder it injects, while the per-call Lazy wrappers mean each holder resolves and caches
 * its own value on its first get().
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.Dialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class DialogViewHolder_MembersInjector implements MembersInjector<DialogViewHolder> {
  private final MembersInjector<DrawingViewHolder<Dialog>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;

  /**
   * Assertions only run when the JVM has them enabled; otherwise a null provider is stored and
   * fails later, when a Lazy is first read.
   */
  public DialogViewHolder_MembersInjector(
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
  public void injectMembers(DialogViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first so the base-class fields are set before this class's lazies.
    supertypeInjector.injectMembers(instance);
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<DialogViewHolder> create(
      MembersInjector<DrawingViewHolder<Dialog>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {
    return new DialogViewHolder_MembersInjector(
        supertypeInjector, picassoLazyProvider, transformationLazyProvider);
  }
}
