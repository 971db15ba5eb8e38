// Stand-in for Google Play services (com.google.android.gms), which can't be had here (no on-device
// Play services app, no Google servers): the members the app calls, doing their work on this device.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

import standin.SignIn;

public class People {
    /** The signed-in person of a connected client, else null. */
    public Person getCurrentPerson(GoogleApiClient client) {
        SignIn account = SignIn.current("google");
        return client.isConnected() && account != null ? new Person(account) : null;
    }
}
