/*
 * Injects a RadioViewHolder. The injector for DrawingViewHolder<Radio> runs first on the same
 * instance, then the Picasso, RadioPlayer and Transformation fields each get a Lazy over their
 * provider. Nothing is requested from the providers during injection; each value is created on
 * that holder's first get and reused after that. The providers are kept for the injector's
 * lifetime, so every holder injected through it draws from the same bindings, and create simply
 * forwards to the constructor.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.Radio;
import com.ixnerex.hitster.player.RadioPlayer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class RadioViewHolder_MembersInjector implements MembersInjector<RadioViewHolder> {
  private final MembersInjector<DrawingViewHolder<Radio>> supertypeInjector;
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<RadioPlayer> radioStationsLazyProvider;
  private final Provider<Transformation> transformationLazyProvider;

  public RadioViewHolder_MembersInjector(
      MembersInjector<DrawingViewHolder<Radio>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<RadioPlayer> radioStationsLazyProvider,
      Provider<Transformation> transformationLazyProvider) {  
    // The asserts are active only when assertions are enabled for the JVM.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert radioStationsLazyProvider != null;
    this.radioStationsLazyProvider = radioStationsLazyProvider;
    assert transformationLazyProvider != null;
    this.transformationLazyProvider = transformationLazyProvider;
  }

  @Override
  public void injectMembers(RadioViewHolder instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    // With the RadioPlayer behind a Lazy, a holder does not touch the player until draw needs it
    // for the state icon.
    instance.radioStationsLazy = DoubleCheckLazy.create(radioStationsLazyProvider);
    instance.transformationLazy = DoubleCheckLazy.create(transformationLazyProvider);
  }

  public static MembersInjector<RadioViewHolder> create(
      MembersInjector<DrawingViewHolder<Radio>> supertypeInjector,
      Provider<Picasso> picassoLazyProvider,
      Provider<RadioPlayer> radioStationsLazyProvider,
      Provider<Transformation> transformationLazyProvider) {  
      return new RadioViewHolder_MembersInjector(supertypeInjector, picassoLazyProvider, radioStationsLazyProvider, transformationLazyProvider);
  }
}
