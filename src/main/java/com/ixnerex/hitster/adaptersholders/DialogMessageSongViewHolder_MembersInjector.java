/*
 * Fills the injected fields of a DialogMessageSongViewHolder. First the DialogMessageViewHolder
 * injector handles the parent's fields. Then the Picasso and Transformation providers are each
 * wrapped in a DoubleCheckLazy and assigned. The providers given at construction are shared by
 * every holder this instance injects, but each call makes new Lazy wrappers, so each holder caches
 * its own value on its first get().
 */
package com.ixnerex.hitster.adaptersholders;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class DialogMessageSongViewHolder_MembersInjector implements MembersInjector<DialogMessageSongViewHolder> {
  private final MembersInjector<DialogMessageViewHolder> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;

  /**
   * The asserts take effect only with JVM assertions enabled; without them a null provider is kept
   * and fails later, when the Lazy is first read.
   */
  public DialogMessageSongViewHolder_MembersInjector(MembersInjector<DialogMessageViewHolder> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<Transformation> transformationLazyProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
  }

  @Override
  public void injectMembers(DialogMessageSongViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent's fields are injected before this class's two lazies.
    supertypeInjector.injectMembers(instance);
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);
  }

  /**
   * Static factory that forwards its arguments to the constructor.
   */
  public static MembersInjector<DialogMessageSongViewHolder> create(MembersInjector<DialogMessageViewHolder> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<Transformation> transformationLazyProvider) {
    return new DialogMessageSongViewHolder_MembersInjector(supertypeInjector, picassoLazyProvider, transformationLazyProvider);
  }
}
