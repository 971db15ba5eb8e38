// Stand-in for the Facebook Android SDK 3.x (com.facebook), whose service can't be had here: the members the
// app calls. A login completes with the account of standin.SignIn ("facebook", -Dhitster.facebook.account=...)
// and is a cancelled login when none is set.
// A click logs in (opening a new active session) or, with an open session, logs out.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.Session;

import standin.SignIn;

public class LoginButton extends Button {
    Session.StatusCallback callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(v -> {
            Session session = Session.getActiveSession();
            if (session != null && session.isOpened()) {
                session.closeAndClearTokenInformation();
            } else {
                Session.openActiveSession(SignIn.activity(getContext()), true, callback);
            }
        });
    }

    public void setReadPermissions(String... permissions) {}

    public void setSessionStatusCallback(Session.StatusCallback callback) {
        this.callback = callback;
    }
}
