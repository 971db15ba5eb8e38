// Stand-in for Google Play services (com.google.android.gms), which can't be had here (no on-device
// Play services app, no Google servers): the members the app calls, doing their work on this device.
// Analytics: trackers drop every hit.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    GoogleAnalytics() {}

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
