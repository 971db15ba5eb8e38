/*
 * Fills an AwardViewHolder's single lazy Picasso field after the supertype injector has set
 * DrawingViewHolder's fields. The constructor and create only store the two collaborators,
 * asserting non-null when assertions are on. The DoubleCheckLazy calls the provider on its first
 * get and returns that cached object on later gets.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.AwardProgress;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class AwardViewHolder_MembersInjector implements MembersInjector<AwardViewHolder> {
  private final MembersInjector<DrawingViewHolder<AwardProgress>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;

  public AwardViewHolder_MembersInjector(
      MembersInjector<DrawingViewHolder<AwardProgress>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
  }

  @Override
  public void injectMembers(AwardViewHolder instance) {  
    // A null target fails at once, before the supertype injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype first, so base-class fields are in place before this class's field is set.
    supertypeInjector.injectMembers(instance);
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
  }

  public static MembersInjector<AwardViewHolder> create(
      MembersInjector<DrawingViewHolder<AwardProgress>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider) {  
      return new AwardViewHolder_MembersInjector(supertypeInjector, picassoLazyProvider);
  }
}
