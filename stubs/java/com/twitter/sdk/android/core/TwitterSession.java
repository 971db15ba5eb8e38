// Stand-in for the Twitter (Fabric) Android SDK (com.twitter.sdk.android), whose service can't be had here:
// the members the app calls. A login completes with the account of standin.SignIn ("twitter",
// -Dhitster.twitter.account=...) and fails as a cancelled login when none is set. Needs no Fabric set-up.
package com.twitter.sdk.android.core;

import standin.SignIn;

public class TwitterSession {
    final SignIn account;

    public TwitterSession(SignIn account) {
        this.account = account;
    }

    public long getUserId() {
        return account.id;
    }

    /** the account's name without spaces, as a Twitter handle */
    public String getUserName() {
        return account.name.replace(" ", "");
    }
}
