// Stand-in for Google Play services (com.google.android.gms), which can't be had here (no on-device
// Play services app, no Google servers): the members the app calls, doing their work on this device.
package com.google.android.gms.common.api;

/** An API a client can be built with; O is the type of its options. */
public final class Api<O> {
    final String name;

    public Api(String name) {
        this.name = name;
    }
}
