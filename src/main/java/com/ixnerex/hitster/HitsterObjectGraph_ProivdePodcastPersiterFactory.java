/*
 * Adapts the module's proivdePodcastPersiter method to Factory<PodcastPersiter>. Each get() reads
 * the Application from contextProvider, hands it to the module and returns the result only if it
 * is non-null.
 */
package com.ixnerex.hitster;

import android.app.Application;
import com.ixnerex.hitster.util.PodcastPersiter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies PodcastPersiter through proivdePodcastPersiter.
 */
public final class HitsterObjectGraph_ProivdePodcastPersiterFactory implements Factory<PodcastPersiter> {
  private final HitsterObjectGraph module;
  private final Provider<Application> contextProvider;

  /**
   * The assert lines run only when Java assertions are enabled. Without them a null argument is
   * stored as it is and shows up as a NullPointerException on the first get().
   */
  public HitsterObjectGraph_ProivdePodcastPersiterFactory(HitsterObjectGraph module, Provider<Application> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public PodcastPersiter get() {  
    PodcastPersiter result = module.proivdePodcastPersiter(contextProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PodcastPersiter> create(HitsterObjectGraph module, Provider<Application> contextProvider) {  
    return new HitsterObjectGraph_ProivdePodcastPersiterFactory(module, contextProvider);
  }
}
