/*
 * Drives a sign-in button for the OK social network whose label, icon tint and name line follow
 * whether Persistence holds an OK access token. One click stream feeds two pipelines. With a
 * token, a confirm dialog leads to clearing the stored user, the token and the WebView cookies.
 * Without a token, a WebViewActivity is started for result with the auth and redirect URLs.
 * result() turns the matching activity result into a stored token, then fetches, saves and emits
 * the current user as a UserSocial.
 */
package com.ixnerex.hitster.modules;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meoyawn.effect.Effect;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.WebViewActivity;
import com.ixnerex.hitster.api.ok.Ok;
import com.ixnerex.hitster.api.ok.OkAccessToken;
import com.ixnerex.hitster.api.ok.OkApi;
import com.ixnerex.hitster.api.ok.OkUser;
import com.ixnerex.hitster.data.SigninButtonMode;
import com.ixnerex.hitster.data.UserSocial;
import com.ixnerex.hitster.rxevents.ActivityResult;
import com.ixnerex.hitster.util.RxAlertDialog;
import com.ixnerex.hitster.util.RxComponent;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.RxUsers;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;

public class SigninOkModule extends RxBase {
    SigninButtonMode mode;

    FrameLayout login;
    TextView text;

    View settingsContainer;
    TextView fullName;
    ImageView icon;

    @Inject Lazy<Persistence> persistenceLazy;
    @Inject Lazy<CookieManager> cookieManagerLazy;
    @Inject Lazy<OkApi> odnoklassnikiApiLazy;

    /**
     * Links the auth activity started on click to the results that result() accepts.
     */
    static final int REQUEST_CODE = 8567;

    public SigninOkModule(RxComponent component, SigninButtonMode mode) {
        super(component);

        this.mode = mode;

        // Injection must come before updateText and the click handlers, because they all read
        // persistenceLazy.
        HitsterApp.component(component().activity()).inject(this);

        updateText();

        // Clicks come from the login button if it is present, else from the settings container,
        // else there are none; share() lets both pipelines below read one click source.
        Observable<OnClickEvent> clicks;
        if (login != null) {
            clicks = ViewObservable.clicks(login).share();
        } else if (settingsContainer != null) {
            clicks = ViewObservable.clicks(settingsContainer).share();
        } else {
            clicks = Observable.empty();
        }

        // Logged in: ask for confirmation, then log out
        clicks
                .filter(x -> persistenceLazy.get().okAccessToken() != null)
                .flatMap(x -> {
                    // The dialog text names the stored user, or passes null when no user was
                    // saved.
                    OkUser me = persistenceLazy.get().okUser();
                    return RxAlertDialog.confirm(
                            component.activity(),
                            component.getString(
                                    R.string.com_facebook_loginview_logged_in_as,
                                    me != null
                                            ? RxUsers.fullName(me)
                                            : null),
                            R.string.logout);
                })
                .filter(x -> x)
                .takeUntil(component.destroys())
                .subscribe(x -> {
                    // Reached only when the dialog returned true; clearing the token makes the
                    // next click take the logged-out path.
                    Persistence persistence = persistenceLazy.get();
                    persistence.okUser(null);
                    persistence.okAccessToken(null);

                    // This removes every cookie in the WebView cookie store, not just those for
                    // OK.
                    cookieManagerLazy.get().removeAllCookie();

                    updateText();
                });

        // Logged out: open the auth page
        clicks.filter(x -> persistenceLazy.get().okAccessToken() == null)
                .takeUntil(component.destroys())
                .subscribe(x -> component.startActivityForResult(
                        WebViewActivity.newInstance(
                                component.activity(),
                                Ok.authUrl(component.activity()),
                                Ok.redirectUrl(component.activity())),
                        REQUEST_CODE));
    }

    /**
     * Any mode not listed here throws IllegalStateException, and a null mode fails at the switch
     * with a NullPointerException.
     */
    private int loggedOutStringId() {
        switch (mode) {
            case LOGIN:
                return R.string.login_with_ok;
            case SIGNUP_CONNECT:
            case SETTINGS_CONNECT:
                return R.string.connect_ok;
            default:
                throw new IllegalStateException("buttonMode is " + mode);
        }
    }

    /**
     * LOGIN and SIGNUP_CONNECT share the connected label, while SETTINGS_CONNECT shows the
     * network's name and leaves the user to the name line.
     */
    private int loggedInStringId() {
        switch (mode) {
            case SIGNUP_CONNECT:
            case LOGIN:
                return R.string.account_connected;
            case SETTINGS_CONNECT:
                return R.string.odnoklassniki;
            default:
                throw new IllegalStateException("buttonMode is " + mode);
        }
    }

    private void updateText() {
        // Logged out means only that no token is stored; a saved user without a token still counts
        // as logged out.
        final boolean loggedOut = persistenceLazy.get().okAccessToken() == null;

        text.setText(loggedOut ? loggedOutStringId() : loggedInStringId());

        // The icon is tinted grey when logged out and OK orange when logged in, drawn with
        // SRC_ATOP over the icon.
        if (icon != null) {
            Resources res = component().getResources();
            icon.setColorFilter(
                    res.getColor(loggedOut
                            ? R.color.hitster_grey
                            : R.color.ok_orange),
                    PorterDuff.Mode.SRC_ATOP);
        }

        if (fullName != null) {
            // With no saved user the name line is emptied, as happens after a token is stored but
            // before getCurrentUser delivers.
            OkUser me = persistenceLazy.get().okUser();

            fullName.setText(me != null
                    ? RxUsers.fullName(me)
                    : "");
        }
    }

    /**
     * Nothing is handled until a caller subscribes; only results that ActivityResult.ok accepts
     * for REQUEST_CODE pass the filter.
     */
    public Observable<Effect<UserSocial>> result() {
        return component().activityResults()
                .filter(ActivityResult.ok(REQUEST_CODE))
                .flatMap(x -> {
                    if (x.data != null) {
                        String url = x.data.getStringExtra("url");
                        // The token is stored and the label updated before the user request, so
                        // the button already shows logged in even if that request fails.
                        OkAccessToken okAccessToken = Ok.parseRedirectUrl(url);
                        persistenceLazy.get().okAccessToken(okAccessToken);

                        updateText();

                        // The user callbacks are moved to the main thread because they touch
                        // views, and the stream is returned as Effect values.
                        return RxObservables.loadingFirst(odnoklassnikiApiLazy.get().getCurrentUser()
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(okUser -> {
                                    persistenceLazy.get().okUser(okUser);

                                    if (fullName != null) {
                                        fullName.setText(RxUsers.fullName(okUser));
                                    }

                                    // The host activity gets one Login/OK event for each user
                                    // delivered.
                                    getHostActivity().sendEvent("Login", "OK");
                                })
                                .map(UserSocial::from));
                    } else {
                        // A result without data emits nothing, so no token is stored and the label
                        // stays as it was.
                        return Observable.empty();
                    }
                });
    }
}
