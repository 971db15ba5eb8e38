/*
 * Injects a RelatedAlbumHolder by first running the injector for DrawingViewHolder<MiniAlbum> on
 * the same instance, then giving the Picasso and Transformation fields one Lazy each. Neither is
 * fetched during injection; each is obtained from its provider on the holder's first get and
 * cached there. create just forwards its three arguments to the constructor.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.MiniAlbum;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class RelatedAlbumHolder_MembersInjector implements MembersInjector<RelatedAlbumHolder> {
  private final MembersInjector<DrawingViewHolder<MiniAlbum>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;

  public RelatedAlbumHolder_MembersInjector(
      MembersInjector<DrawingViewHolder<MiniAlbum>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {  
    // These asserts are checked only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
  }

  @Override
  public void injectMembers(RelatedAlbumHolder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // DoubleCheckLazy locks around the first get, so concurrent callers still receive one cached
    // value.
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);
  }

  public static MembersInjector<RelatedAlbumHolder> create(
      MembersInjector<DrawingViewHolder<MiniAlbum>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {  
      return new RelatedAlbumHolder_MembersInjector(supertypeInjector, picassoLazyProvider, transformationLazyProvider);
  }
}
