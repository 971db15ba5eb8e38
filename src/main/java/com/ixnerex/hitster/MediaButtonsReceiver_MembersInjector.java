package com.ixnerex.hitster;

import android.content.BroadcastReceiver;

import com.ixnerex.hitster.player.RadioPlayer;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Sets the shared radio player on MediaButtonsReceiver as a Lazy.
 */
public final class MediaButtonsReceiver_MembersInjector implements MembersInjector<MediaButtonsReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<RadioPlayer> playerLazyProvider;

  public MediaButtonsReceiver_MembersInjector(MembersInjector<BroadcastReceiver> supertypeInjector, Provider<RadioPlayer> playerLazyProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLazyProvider != null;
    this.playerLazyProvider = playerLazyProvider;
  }

  @Override
  public void injectMembers(MediaButtonsReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.playerLazy = DoubleCheckLazy.create(playerLazyProvider);
  }

  public static MembersInjector<MediaButtonsReceiver> create(MembersInjector<BroadcastReceiver> supertypeInjector, Provider<RadioPlayer> playerLazyProvider) {
    return new MediaButtonsReceiver_MembersInjector(supertypeInjector, playerLazyProvider);
  }
}
