/*
 * Fills ArticleFragment's injected fields. It first runs the BaseFragment injector, then wraps
 * each of the three providers in a DoubleCheckLazy. Each Lazy therefore calls its provider at most
 * once, on the first get(), and reuses that result. create is the factory used to build the
 * injector from the base injector and the three providers.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.CommentsApi;
import com.ixnerex.hitster.api.HitsterApi;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ArticleFragment_MembersInjector implements MembersInjector<ArticleFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<HitsterApi> hitsterApiLazyProvider;
  private final Provider<CommentsApi> apiLazyProvider;

  public ArticleFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<HitsterApi> hitsterApiLazyProvider, Provider<CommentsApi> apiLazyProvider) {  
    // Null checks are asserts, so they only run when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert hitsterApiLazyProvider != null;
    this.hitsterApiLazyProvider = hitsterApiLazyProvider;
    assert apiLazyProvider != null;
    this.apiLazyProvider = apiLazyProvider;
  }

  @Override
  public void injectMembers(ArticleFragment instance) {
    // A null fragment fails immediately with a NullPointerException instead of partway through.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are injected before this class's own.
    supertypeInjector.injectMembers(instance);
    // A new Lazy is made on each injection, so the cached value belongs to that fragment instance
    // only.
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.hitsterApiLazy = DoubleCheckLazy.create(hitsterApiLazyProvider);
    instance.apiLazy = DoubleCheckLazy.create(apiLazyProvider);
  }

  public static MembersInjector<ArticleFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<HitsterApi> hitsterApiLazyProvider, Provider<CommentsApi> apiLazyProvider) {  
      return new ArticleFragment_MembersInjector(supertypeInjector, picassoLazyProvider, hitsterApiLazyProvider, apiLazyProvider);
  }
}
