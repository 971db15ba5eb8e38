/*
 * Dagger members injector for UserViewHolder. It keeps the injector for the DrawingViewHolder
 * supertype and providers for Picasso and Transformation. injectMembers first runs the supertype
 * injection, then wraps each provider in a new DoubleCheckLazy and stores it in the holder's
 * fields. create is a static factory that only forwards to the constructor.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.MiniUser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class UserViewHolder_MembersInjector implements MembersInjector<UserViewHolder> {
  private final MembersInjector<DrawingViewHolder<MiniUser>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;

  public UserViewHolder_MembersInjector(
      MembersInjector<DrawingViewHolder<MiniUser>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {  
    // These null checks are Java assertions and only run when assertions are enabled; otherwise a
    // null provider fails later, inside injectMembers or Lazy.get.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
  }

  @Override
  public void injectMembers(UserViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each call builds new Lazy wrappers, so each holder calls the provider at most once, on its
    // first get, and then reuses that result.
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);
  }

  public static MembersInjector<UserViewHolder> create(
      MembersInjector<DrawingViewHolder<MiniUser>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<Transformation> transformationLazyProvider) {  
    return new UserViewHolder_MembersInjector(supertypeInjector, picassoLazyProvider, transformationLazyProvider);
  }
}
