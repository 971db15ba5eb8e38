// Stand-in for Google Play services (com.google.android.gms), which can't be had here (no on-device
// Play services app, no Google servers): the members the app calls, doing their work on this device.
// The only failure is SIGN_IN_REQUIRED, for a client with the Plus API and no signed-in account; its
// resolution is the sign-in of standin.SignIn ("google"), which answers the activity with RESULT_OK, or
// with RESULT_CANCELED when no account is set.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

import standin.SignIn;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;

    final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }

    public boolean hasResolution() {
        return errorCode == SIGN_IN_REQUIRED;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        SignIn.deliverResult(activity, requestCode,
            SignIn.signIn("google") != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
    }

    @Override public String toString() {
        return "ConnectionResult{" + errorCode + "}";
    }
}
