/*
 * Dagger members injector for RadioFragment. It holds the BaseFragment injector and one provider
 * per injected field. injectMembers first lets the supertype injector fill inherited members, then
 * sets radioApi and picasso from their providers and wraps the RadioPlayer provider in a Lazy.
 * create is the factory that builds the injector.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.RadioApi;
import com.ixnerex.hitster.player.RadioPlayer;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class RadioFragment_MembersInjector implements MembersInjector<RadioFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<RadioApi> radioApiProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<RadioPlayer> radioPlayerLazyProvider;

  public RadioFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<RadioApi> radioApiProvider,
      Provider<Picasso> picassoProvider,
      Provider<RadioPlayer> radioPlayerLazyProvider) {  
    // These asserts only run with assertions enabled. Otherwise a null provider is stored and
    // fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert radioApiProvider != null;
    this.radioApiProvider = radioApiProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert radioPlayerLazyProvider != null;
    this.radioPlayerLazyProvider = radioPlayerLazyProvider;
  }

  @Override
  public void injectMembers(RadioFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are filled first, so inherited fields are set before the fragment's own.
    supertypeInjector.injectMembers(instance);
    instance.radioApi = radioApiProvider.get();
    instance.picasso = picassoProvider.get();
    // Each injected fragment gets its own Lazy, which calls the provider at most once, on the
    // first get, and caches the result.
    instance.radioPlayerLazy = DoubleCheckLazy.create(radioPlayerLazyProvider);
  }

  public static MembersInjector<RadioFragment> create(MembersInjector<BaseFragment> supertypeInjector,
      Provider<RadioApi> radioApiProvider,
      Provider<Picasso> picassoProvider,
      Provider<RadioPlayer> radioPlayerLazyProvider) {  
      return new RadioFragment_MembersInjector(supertypeInjector, radioApiProvider, picassoProvider, radioPlayerLazyProvider);
  }
}
