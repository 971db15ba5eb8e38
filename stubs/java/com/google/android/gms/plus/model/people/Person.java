// Stand-in for Google Play services (com.google.android.gms), which can't be had here (no on-device
// Play services app, no Google servers): the members the app calls, doing their work on this device.
package com.google.android.gms.plus.model.people;

import standin.SignIn;

public class Person {
    final SignIn account;

    public Person(SignIn account) {
        this.account = account;
    }

    public String getId() {
        return Long.toString(account.id);
    }

    public String getDisplayName() {
        return account.name;
    }
}
