// Stand-in for the Twitter (Fabric) Android SDK (com.twitter.sdk.android), whose service can't be had here:
// the members the app calls. A login completes with the account of standin.SignIn ("twitter",
// -Dhitster.twitter.account=...) and fails as a cancelled login when none is set. Needs no Fabric set-up.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
