/*
 * Fills a UrlImageViewHolder's injected fields: it runs the DrawingViewHolder<String> supertype
 * injector, then stores a Lazy over the Picasso provider. A null instance is rejected with a
 * NullPointerException before any field is written.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class UrlImageViewHolder_MembersInjector implements MembersInjector<UrlImageViewHolder> {
  private final MembersInjector<DrawingViewHolder<String>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;

  public UrlImageViewHolder_MembersInjector(MembersInjector<DrawingViewHolder<String>> supertypeInjector, Provider<Picasso> picassoLazyProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
  }

  @Override
  public void injectMembers(UrlImageViewHolder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // DoubleCheckLazy defers the provider call to the first get() and caches the result for that
    // holder. Creating many holders therefore does not touch the Picasso provider until an image
    // is drawn.
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);  
  }

  public static MembersInjector<UrlImageViewHolder> create(MembersInjector<DrawingViewHolder<String>> supertypeInjector, Provider<Picasso> picassoLazyProvider) {  
      return new UrlImageViewHolder_MembersInjector(supertypeInjector, picassoLazyProvider);
  }
}
