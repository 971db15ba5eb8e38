/*
 * Supplies ArticleViewHolder's lazy Picasso and GenresApi fields. injectMembers first runs the
 * DrawingViewHolder<Article> injector for the inherited members. It then wraps each provider in
 * DoubleCheckLazy, which calls the provider on the first get and caches the result inside that
 * holder.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.data.Article;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ArticleViewHolder_MembersInjector implements MembersInjector<ArticleViewHolder> {
  private final MembersInjector<DrawingViewHolder<Article>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<GenresApi> genresApiLazyProvider;

  /**
   * All three arguments are expected to be non-null. The asserts enforce this only when Java
   * assertions are enabled.
   */
  public ArticleViewHolder_MembersInjector(MembersInjector<DrawingViewHolder<Article>> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<GenresApi> genresApiLazyProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert genresApiLazyProvider != null;
    this.genresApiLazyProvider = genresApiLazyProvider;
  }

  @Override
  public void injectMembers(ArticleViewHolder instance) {
    // A null holder is rejected with NullPointerException before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.genresApiLazy = DoubleCheckLazy.create(genresApiLazyProvider);
  }

  /**
   * Static factory that behaves the same as the constructor.
   */
  public static MembersInjector<ArticleViewHolder> create(MembersInjector<DrawingViewHolder<Article>> supertypeInjector, Provider<Picasso> picassoLazyProvider, Provider<GenresApi> genresApiLazyProvider) {  
      return new ArticleViewHolder_MembersInjector(supertypeInjector, picassoLazyProvider, genresApiLazyProvider);
  }
}
