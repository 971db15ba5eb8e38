// Stand-in for the Twitter (Fabric) Android SDK (com.twitter.sdk.android), whose service can't be had here:
// the members the app calls. A login completes with the account of standin.SignIn ("twitter",
// -Dhitster.twitter.account=...) and fails as a cancelled login when none is set. Needs no Fabric set-up.
// A click hands the login's result to the activity (request code 140, RESULT_OK or RESULT_CANCELED), as
// the SDK's login screen does; onActivityResult then calls the callback's success or failure.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import standin.SignIn;

public class TwitterLoginButton extends Button {
    static final int REQUEST_CODE = 140;

    Callback<TwitterSession> callback;
    boolean pending;

    public TwitterLoginButton(Context context) {
        this(context, null);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(v -> {
            pending = true;
            boolean signedIn = SignIn.signIn("twitter") != null;
            SignIn.deliverResult(SignIn.activity(getContext()), REQUEST_CODE,
                signedIn ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || !pending) return;
        pending = false;
        SignIn account = SignIn.current("twitter");
        if (callback == null) return;
        if (resultCode == Activity.RESULT_OK && account != null) {
            callback.success(new Result<>(new TwitterSession(account)));
        } else {
            callback.failure(new TwitterException("Authorization failed, request was canceled."));
        }
    }
}
