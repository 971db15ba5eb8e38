// Stand-in for Google Play services (com.google.android.gms), which can't be had here (no on-device
// Play services app, no Google servers): the members the app calls, doing their work on this device.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import standin.SignIn;

public class Account {
    /** Signs out: the next connect needs a sign-in again. */
    public void clearDefaultAccount(GoogleApiClient client) {
        SignIn.signOut("google");
    }

    public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client) {
        SignIn.signOut("google");
        client.disconnect();
        return new PendingResult<>(Status.SUCCESS);
    }
}
