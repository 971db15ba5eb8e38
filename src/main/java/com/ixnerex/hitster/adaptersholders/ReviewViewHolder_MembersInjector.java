/*
 * Injects ReviewViewHolder's Picasso and transformation fields. injectMembers rejects null and
 * runs the DrawingViewHolder<Review> injector for inherited members. It then wraps each provider
 * in a lazy that calls it at most once and caches the result. create builds the same object as the
 * constructor.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.Review;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ReviewViewHolder_MembersInjector implements MembersInjector<ReviewViewHolder> {
  private final MembersInjector<DrawingViewHolder<Review>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;

  public ReviewViewHolder_MembersInjector(
      MembersInjector<DrawingViewHolder<Review>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {
    // These checks take effect only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
  }

  @Override
  public void injectMembers(ReviewViewHolder instance) {
    // Null is refused up front with an explicit message, rather than failing inside the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members go first, following the class hierarchy from base to subclass.
    supertypeInjector.injectMembers(instance);
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);
  }

  public static MembersInjector<ReviewViewHolder> create(
      MembersInjector<DrawingViewHolder<Review>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {
    return new ReviewViewHolder_MembersInjector(
        supertypeInjector, picassoLazyProvider, transformationLazyProvider);
  }
}
