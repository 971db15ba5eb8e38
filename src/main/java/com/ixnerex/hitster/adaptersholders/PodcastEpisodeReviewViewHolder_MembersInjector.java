/*
 * Fills the two lazy fields of a PodcastEpisodeReviewViewHolder after running the
 * DrawingViewHolder member injector. Neither provider is called during injection. Each is wrapped
 * so that the first get() on the holder's field asks the provider, and later calls return the same
 * object.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.PodcastReview;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class PodcastEpisodeReviewViewHolder_MembersInjector implements MembersInjector<PodcastEpisodeReviewViewHolder> {
  private final MembersInjector<DrawingViewHolder<PodcastReview>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;

  /**
   * Null providers are caught by these asserts only when assertions are enabled.
   */
  public PodcastEpisodeReviewViewHolder_MembersInjector(MembersInjector<DrawingViewHolder<PodcastReview>> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<Transformation> transformationLazyProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
  }

  @Override
  public void injectMembers(PodcastEpisodeReviewViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so base-class members are set before this class's own
    // fields.
    supertypeInjector.injectMembers(instance);
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<PodcastEpisodeReviewViewHolder> create(MembersInjector<DrawingViewHolder<PodcastReview>> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<Transformation> transformationLazyProvider) {  
      return new PodcastEpisodeReviewViewHolder_MembersInjector(supertypeInjector, picassoLazyProvider, transformationLazyProvider);
  }
}
