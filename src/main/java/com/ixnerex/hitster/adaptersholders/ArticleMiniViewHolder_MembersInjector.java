/*
 * Supplies ArticleMiniViewHolder's lazy Picasso field after the DrawingViewHolder<Article>
 * injector has filled the inherited members. The Picasso provider is wrapped in DoubleCheckLazy,
 * so Picasso is fetched on the first get and then cached in that holder.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.Article;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ArticleMiniViewHolder_MembersInjector implements MembersInjector<ArticleMiniViewHolder> {
  private final MembersInjector<DrawingViewHolder<Article>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;

  /**
   * Both arguments are expected to be non-null. The asserts check this only when Java assertions
   * are enabled.
   */
  public ArticleMiniViewHolder_MembersInjector(MembersInjector<DrawingViewHolder<Article>> supertypeInjector, Provider<Picasso> picassoLazyProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
  }

  @Override
  public void injectMembers(ArticleMiniViewHolder instance) {
    // A null holder fails at once with NullPointerException, before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
  }

  public static MembersInjector<ArticleMiniViewHolder> create(MembersInjector<DrawingViewHolder<Article>> supertypeInjector, Provider<Picasso> picassoLazyProvider) {  
      return new ArticleMiniViewHolder_MembersInjector(supertypeInjector, picassoLazyProvider);
  }
}
