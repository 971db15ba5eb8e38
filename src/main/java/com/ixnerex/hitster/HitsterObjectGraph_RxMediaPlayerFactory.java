/*
 * Supplies the app's MusicPlayer: each get() reads the AudioManager from its provider, passes it
 * to the module's rxMediaPlayer and throws NullPointerException if the module returns null.
 */
package com.ixnerex.hitster;

import android.media.AudioManager;
import com.ixnerex.hitster.player.MusicPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies MusicPlayer through rxMediaPlayer with the AudioManager.
 */
public final class HitsterObjectGraph_RxMediaPlayerFactory implements Factory<MusicPlayer> {
  private final HitsterObjectGraph module;
  private final Provider<AudioManager> audioManagerProvider;

  public HitsterObjectGraph_RxMediaPlayerFactory(HitsterObjectGraph module, Provider<AudioManager> audioManagerProvider) {  
    assert module != null;
    this.module = module;
    assert audioManagerProvider != null;
    this.audioManagerProvider = audioManagerProvider;
  }

  @Override public MusicPlayer get() {  
    // The AudioManager is requested on every call, so each new player gets whatever that provider
    // returns at that moment.
    MusicPlayer result = module.rxMediaPlayer(audioManagerProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static shortcut to the constructor.
   */
  public static Factory<MusicPlayer> create(HitsterObjectGraph module, Provider<AudioManager> audioManagerProvider) {  
    return new HitsterObjectGraph_RxMediaPlayerFactory(module, audioManagerProvider);
  }
}
