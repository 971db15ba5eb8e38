/*
 * Injects a PodcastViewHolder in two steps. First the supertype injector fills the fields declared
 * on DrawingViewHolder<Podcast>. Then the holder's own Picasso and Transformation fields each
 * receive a Lazy wrapping its provider. Neither dependency is created during injection; each is
 * requested from its provider on the first get and cached after that. The static create only
 * forwards its arguments to the constructor.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.Podcast;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class PodcastViewHolder_MembersInjector implements MembersInjector<PodcastViewHolder> {
  private final MembersInjector<DrawingViewHolder<Podcast>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;

  public PodcastViewHolder_MembersInjector(
      MembersInjector<DrawingViewHolder<Podcast>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {  
    // These asserts run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
  }

  @Override
  public void injectMembers(PodcastViewHolder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A new DoubleCheckLazy is built for each holder, so each holder caches its own result, while
    // the provider's binding decides whether those results are the same object.
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);
  }

  public static MembersInjector<PodcastViewHolder> create(
      MembersInjector<DrawingViewHolder<Podcast>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {  
      return new PodcastViewHolder_MembersInjector(supertypeInjector, picassoLazyProvider, transformationLazyProvider);
  }
}
