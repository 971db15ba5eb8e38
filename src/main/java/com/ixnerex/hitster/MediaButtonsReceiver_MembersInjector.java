/*
 * Fills MediaButtonsReceiver's radioPlayer field: injectMembers first runs the BroadcastReceiver
 * injector, then sets the field from the provider.
 */
package com.ixnerex.hitster;

import android.content.BroadcastReceiver;

import com.ixnerex.hitster.player.RadioPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the shared radio player on MediaButtonsReceiver.
 */
public final class MediaButtonsReceiver_MembersInjector implements MembersInjector<MediaButtonsReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<RadioPlayer> radioPlayerProvider;

  public MediaButtonsReceiver_MembersInjector(MembersInjector<BroadcastReceiver> supertypeInjector, Provider<RadioPlayer> radioPlayerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert radioPlayerProvider != null;
    this.radioPlayerProvider = radioPlayerProvider;
  }

  @Override
  public void injectMembers(MediaButtonsReceiver instance) {
    // A null target is refused before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are filled before the subclass field.
    supertypeInjector.injectMembers(instance);
    // A fresh get() runs on every injection, so the receiver holds whatever instance the provider
    // returns at that time.
    instance.radioPlayer = radioPlayerProvider.get();
  }

  /**
   * Static counterpart of the constructor.
   */
  public static MembersInjector<MediaButtonsReceiver> create(MembersInjector<BroadcastReceiver> supertypeInjector, Provider<RadioPlayer> radioPlayerProvider) {
    return new MediaButtonsReceiver_MembersInjector(supertypeInjector, radioPlayerProvider);
  }
}
