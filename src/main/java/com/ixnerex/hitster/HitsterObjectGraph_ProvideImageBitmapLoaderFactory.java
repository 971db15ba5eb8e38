/*
 * Adapts the module's provideImageBitmapLoader method to Factory<ImageBitmapLoader>. The Picasso
 * provider is never called directly; get() wraps it so Picasso is fetched only when the loader
 * asks for it.
 */
package com.ixnerex.hitster;

import com.ixnerex.hitster.util.ImageBitmapLoader;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheckLazy;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies ImageBitmapLoader. Picasso comes in as a Provider and is wrapped into a Lazy.
 */
public final class HitsterObjectGraph_ProvideImageBitmapLoaderFactory implements Factory<ImageBitmapLoader> {
  private final HitsterObjectGraph module;
  private final Provider<Picasso> picassoLazyProvider;

  public HitsterObjectGraph_ProvideImageBitmapLoaderFactory(HitsterObjectGraph module, Provider<Picasso> picassoLazyProvider) {  
    assert module != null;
    this.module = module;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
  }

  /**
   * DoubleCheckLazy.create builds a Lazy that calls picassoLazyProvider on its first get() and
   * keeps that value. Because each factory call builds a new Lazy, two loaders from this factory
   * each make their own first fetch. A null loader throws NullPointerException.
   */
  @Override public ImageBitmapLoader get() {  
    ImageBitmapLoader result = module.provideImageBitmapLoader(DoubleCheckLazy.create(picassoLazyProvider));
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ImageBitmapLoader> create(HitsterObjectGraph module, Provider<Picasso> picassoLazyProvider) {  
    return new HitsterObjectGraph_ProvideImageBitmapLoaderFactory(module, picassoLazyProvider);
  }
}
