// Stand-in for Google Play services (com.google.android.gms), which can't be had here (no on-device
// Play services app, no Google servers): the members the app calls, doing their work on this device.
// Analytics: a tracker that drops every hit.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    Tracker() {}

    public void setScreenName(String screenName) {}

    public void set(String key, String value) {}

    public void enableAdvertisingIdCollection(boolean enabled) {}

    public void send(Map<String, String> hit) {}
}
