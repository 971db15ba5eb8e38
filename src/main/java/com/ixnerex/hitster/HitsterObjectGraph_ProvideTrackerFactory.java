/*
 * Returns the analytics Tracker by passing the Application from its provider to the module's
 * provideTracker on each get(); a null tracker is refused with a NullPointerException.
 */
package com.ixnerex.hitster;

import android.app.Application;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the analytics Tracker.
 */
public final class HitsterObjectGraph_ProvideTrackerFactory implements Factory<Tracker> {
  private final HitsterObjectGraph module;
  private final Provider<Application> applicationProvider;

  public HitsterObjectGraph_ProvideTrackerFactory(HitsterObjectGraph module, Provider<Application> applicationProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override public Tracker get() {  
    // This class does not hold the tracker, so whether one tracker is shared depends on the module
    // or on how this factory is bound, not on this code.
    Tracker result = module.provideTracker(applicationProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Tracker> create(HitsterObjectGraph module, Provider<Application> applicationProvider) {  
    return new HitsterObjectGraph_ProvideTrackerFactory(module, applicationProvider);
  }
}
