/*
 * Fills NewsFragment's injected fields. injectMembers first lets the BaseFragment injector fill
 * the inherited fields, then wraps each of the two providers in a DoubleCheckLazy, which calls the
 * provider on the first get() and returns that cached value afterwards. create is a static factory
 * that only forwards to the constructor.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.NewsApi;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<NewsApi> newsApiLazyProvider;

  public NewsFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<NewsApi> newsApiLazyProvider) {  
    // These asserts are only checked when Java assertions are enabled; otherwise a null provider
    // is stored and fails later when used.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert newsApiLazyProvider != null;
    this.newsApiLazyProvider = newsApiLazyProvider;
  }

  @Override
  public void injectMembers(NewsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each call creates a new lazy, so every injected fragment gets its own cached instance from
    // the provider.
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.newsApiLazy = DoubleCheckLazy.create(newsApiLazyProvider);
  }

  public static MembersInjector<NewsFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<NewsApi> newsApiLazyProvider) {  
    return new NewsFragment_MembersInjector(supertypeInjector, picassoLazyProvider, newsApiLazyProvider);
  }
}
