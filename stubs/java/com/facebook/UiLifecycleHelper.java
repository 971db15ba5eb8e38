// Stand-in for the Facebook Android SDK 3.x (com.facebook), whose service can't be had here: the members the
// app calls. A login completes with the account of standin.SignIn ("facebook", -Dhitster.facebook.account=...)
// and is a cancelled login when none is set.
// Passes the activity's results to the active session and keeps the callback on it while resumed.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {
    final Activity activity;
    final Session.StatusCallback callback;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (Session.getActiveSession() == null) Session.setActiveSession(new Session(activity));
        Session.getActiveSession().addCallback(callback);
    }

    public void onResume() {
        Session session = Session.getActiveSession();
        if (session != null) session.addCallback(callback);
    }

    public void onPause() {
        Session session = Session.getActiveSession();
        if (session != null) session.removeCallback(callback);
    }

    public void onSaveInstanceState(Bundle outState) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Session session = Session.getActiveSession();
        if (session != null) session.onActivityResult(requestCode, resultCode, data);
    }
}
