// Stand-in for the Facebook Android SDK 3.x (com.facebook), whose service can't be had here: the members the
// app calls. A login completes with the account of standin.SignIn ("facebook", -Dhitster.facebook.account=...)
// and is a cancelled login when none is set.
// openActiveSession hands the login's result to the activity (request code 64206, RESULT_OK or RESULT_CANCELED),
// as the SDK's login screen does; the session opens (or fails) when the result reaches onActivityResult
// through UiLifecycleHelper.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.SignIn;

public class Session {
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    static final int LOGIN_REQUEST_CODE = 64206;
    static volatile Session active;

    final Context context;
    final List<StatusCallback> callbacks = new CopyOnWriteArrayList<>();
    volatile SessionState state = SessionState.CREATED;
    volatile SignIn account;

    public Session(Context context) {
        this.context = context;
    }

    public static Session getActiveSession() {
        return active;
    }

    public static void setActiveSession(Session session) {
        active = session;
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public boolean isClosed() {
        return state.isClosed();
    }

    public void closeAndClearTokenInformation() {
        account = null;
        SignIn.signOut("facebook");
        setState(SessionState.CLOSED, null);
    }

    SignIn account() {
        return account;
    }

    public void addCallback(StatusCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    /** A new active session that logs in through {@code activity}. */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        Session session = new Session(activity);
        setActiveSession(session);
        session.addCallback(callback);
        session.openForRead(activity);
        return session;
    }

    void openForRead(Activity activity) {
        setState(SessionState.OPENING, null);
        boolean signedIn = SignIn.signIn("facebook") != null;
        SignIn.deliverResult(activity, LOGIN_REQUEST_CODE, signedIn ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || state != SessionState.OPENING) return;
        account = resultCode == Activity.RESULT_OK ? SignIn.current("facebook") : null;
        if (account != null) {
            setState(SessionState.OPENED, null);
        } else {
            setState(SessionState.CLOSED_LOGIN_FAILED, new Exception("Log in attempt aborted."));
        }
    }

    /** The callbacks run on the main thread, as the SDK's do, whichever thread changed the state. */
    void setState(SessionState state, Exception exception) {
        this.state = state;
        Runnable call = () -> {
            for (StatusCallback callback : callbacks) callback.call(this, state, exception);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) call.run();
        else new Handler(Looper.getMainLooper()).post(call);
    }
}
