/*
 * Adapts the module's provideAudioManager method to Factory<AudioManager>, giving it the
 * Application from contextProvider on every get().
 */
package com.ixnerex.hitster;

import android.app.Application;
import android.media.AudioManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the system AudioManager.
 */
public final class HitsterObjectGraph_ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final HitsterObjectGraph module;
  private final Provider<Application> contextProvider;

  public HitsterObjectGraph_ProvideAudioManagerFactory(HitsterObjectGraph module, Provider<Application> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * This class caches nothing, so the module is asked again on each call. A null AudioManager
   * throws a NullPointerException with a fixed message rather than being returned to the caller.
   */
  @Override public AudioManager get() {  
    AudioManager result = module.provideAudioManager(contextProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<AudioManager> create(HitsterObjectGraph module, Provider<Application> contextProvider) {  
    return new HitsterObjectGraph_ProvideAudioManagerFactory(module, contextProvider);
  }
}
