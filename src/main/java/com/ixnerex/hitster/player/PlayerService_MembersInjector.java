/*
 * Fills PlayerService's injected fields for Dagger. injectMembers runs the RxService injector
 * first, then wraps each provider in a DoubleCheckLazy, so each dependency is created on its first
 * get() and that instance is returned afterwards. The constructor keeps the four collaborators,
 * and create only forwards to it.
 */
package com.ixnerex.hitster.player;

import android.media.AudioManager;

import com.ixnerex.hitster.util.ImageBitmapLoader;
import com.ixnerex.hitster.util.RxService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class PlayerService_MembersInjector implements MembersInjector<PlayerService> {
  private final MembersInjector<RxService> supertypeInjector;
  private final Provider<ImageBitmapLoader> loaderLazyProvider;
  private final Provider<AudioManager> audioManagerLazyProvider;
  private final Provider<RadioPlayer> playerLazyProvider;

  public PlayerService_MembersInjector(
      MembersInjector<RxService> supertypeInjector,
      Provider<ImageBitmapLoader> loaderLazyProvider,
      Provider<AudioManager> audioManagerLazyProvider,
      Provider<RadioPlayer> playerLazyProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loaderLazyProvider != null;
    this.loaderLazyProvider = loaderLazyProvider;
    assert audioManagerLazyProvider != null;
    this.audioManagerLazyProvider = audioManagerLazyProvider;
    assert playerLazyProvider != null;
    this.playerLazyProvider = playerLazyProvider;
  }

  @Override
  public void injectMembers(PlayerService instance) {
    // A null instance is rejected before any field, including the supertype's, is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call makes a new Lazy, so every injected service caches its own dependency instances
    // rather than sharing them through these fields.
    instance.loaderLazy = DoubleCheckLazy.create(loaderLazyProvider);
    instance.audioManagerLazy = DoubleCheckLazy.create(audioManagerLazyProvider);
    instance.playerLazy = DoubleCheckLazy.create(playerLazyProvider);
  }

  public static MembersInjector<PlayerService> create(
      MembersInjector<RxService> supertypeInjector,
      Provider<ImageBitmapLoader> loaderLazyProvider,
      Provider<AudioManager> audioManagerLazyProvider,
      Provider<RadioPlayer> playerLazyProvider) {
    return new PlayerService_MembersInjector(
        supertypeInjector, loaderLazyProvider, audioManagerLazyProvider, playerLazyProvider);
  }
}
