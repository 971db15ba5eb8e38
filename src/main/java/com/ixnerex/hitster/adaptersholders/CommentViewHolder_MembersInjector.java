/*
 * Fills the injected fields of a CommentViewHolder. The supertype injector first sets the fields
 * declared on DrawingViewHolder<Comment>. Then the Picasso and Transformation providers are each
 * wrapped in a DoubleCheckLazy and stored on the holder. The providers are fixed at construction
 * and shared by every holder injected through one instance, while each call builds new Lazy
 * wrappers, so each holder resolves and caches its own values on its first get().
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.Comment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class CommentViewHolder_MembersInjector implements MembersInjector<CommentViewHolder> {
  private final MembersInjector<DrawingViewHolder<Comment>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> circleTransformLazyProvider;

  /**
   * These asserts only run when the JVM has assertions enabled; otherwise a null provider is
   * stored and fails later, when the holder's Lazy is first read.
   */
  public CommentViewHolder_MembersInjector(
      MembersInjector<DrawingViewHolder<Comment>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> circleTransformLazyProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert circleTransformLazyProvider != null;
    this.circleTransformLazyProvider = circleTransformLazyProvider;
  }

  @Override
  public void injectMembers(CommentViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first so the base-class fields are in place before the subclass's own
    // fields are set.
    supertypeInjector.injectMembers(instance);
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.circleTransformLazy = DoubleCheckLazy.create(circleTransformLazyProvider);
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<CommentViewHolder> create(
      MembersInjector<DrawingViewHolder<Comment>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> circleTransformLazyProvider) {
    return new CommentViewHolder_MembersInjector(
        supertypeInjector, picassoLazyProvider, circleTransformLazyProvider);
  }
}
