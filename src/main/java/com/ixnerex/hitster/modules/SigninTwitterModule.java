/*
 * Connects a layout's Twitter controls to the stored Twitter user and keeps them in step with it.
 * The constructor injects dependencies, draws the current state, and turns clicks into either a
 * login or a confirmed logout, depending on whether Persistence holds a Twitter user. result
 * exposes the sessions from the login button, saves each user to Persistence and redraws.
 * updateText is the single place where the label, background, name and icon are derived from that
 * stored user.
 */
package com.ixnerex.hitster.modules;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.meoyawn.effect.Effect;
import com.meoyawn.effect.Success;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.data.SigninButtonMode;
import com.ixnerex.hitster.data.UserAbstract;
import com.ixnerex.hitster.data.UserSocial;
import com.ixnerex.hitster.util.RxAlertDialog;
import com.ixnerex.hitster.util.RxComponent;
import com.ixnerex.hitster.util.RxTwitter;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;

import timber.log.Timber;

public class SigninTwitterModule extends RxBase {

    @InjectView(R.id.twitter_login_button) TwitterLoginButton loginButton;
    @Optional @InjectView(R.id.twitter_login_view) View view;
    @InjectView(R.id.twitter_login_text) TextView textView;
    @Inject Lazy<Persistence> persistenceLazy;
    @Optional @InjectView(R.id.settings_twitter_container) View settingsContainer;
    @Optional @InjectView(R.id.settings_twitter_name) TextView fullName;
    @Optional @InjectView(R.id.settings_twitter_icon) ImageView icon;
    /**
     * Chooses the connected-state label in loggedIn.
     */
    final SigninButtonMode buttonMode;


    public SigninTwitterModule(final RxComponent activity, SigninButtonMode buttonMode) {

        super(activity);
        this.buttonMode = buttonMode;

        // This fills persistenceLazy, which updateText reads on the next line, so it has to run
        // first.
        HitsterApp.component(component().activity()).inject(this);


        updateText();
        // The clickable view takes precedence over settingsContainer. When a layout has neither,
        // the empty stream leaves both click pipelines inert. share lets the two subscriptions
        // below use one upstream click source.
        final Observable<OnClickEvent> clicks;
        if (view != null) {
            clicks = ViewObservable.clicks(view).share();
        } else if (settingsContainer != null) {
            clicks = ViewObservable.clicks(settingsContainer).share();
        } else {
            clicks = Observable.empty();
        }

        // With no stored user, the click is forwarded to the Twitter login button, which starts
        // the SDK login.
        clicks
                .filter(onClickEvent -> persistenceLazy.get().twitterUser() == null)
                .subscribe(x -> loginButton.performClick());

        // With a stored user, a confirmation dialog offers logout. Only a true answer passes the
        // later filter.
        clicks
                .filter(onClickEvent -> persistenceLazy.get().twitterUser() != null)
                .flatMap(onClickEvent -> {
                    final UserAbstract session =  persistenceLazy.get().twitterUser();
                    // Falls back to an empty name if the user was cleared after the filter ran.
                    final String username = session != null ? session.getUsername() : "";
                    return RxAlertDialog.confirm(activity.activity(),
                            activity.getString(R.string.com_facebook_loginview_logged_in_as, username), R.string.logout);
                })
                .filter(x -> x)
                .subscribe(x -> {
                    // The SDK session is ended first, then the stored user is cleared, and
                    // updateText redraws the not-connected state from that cleared value.
                    Twitter.logOut();
                    persistenceLazy.get().twitterUser(null);
                    updateText();
                });

        // Activity results are passed to the login button so the SDK can finish the login flow.
        // This stops once the activity is destroyed.
        activity.activityResults()
                .takeUntil(activity.destroys())
                .subscribe(x -> {
                    // Any exception from the SDK is logged and dropped, so the activity-result
                    // stream keeps running.
                    try {
                        loginButton.onActivityResult(x.requestCode, x.resultCode, x.data);
                    } catch (Exception e) {
                        Timber.e(e,"");
                    }
                });

    }


    /**
     * Session errors are turned into completion, so subscribers see no error. Each session becomes
     * a UserSocial, its user is saved and the UI is redrawn before it is wrapped as a Success.
     */
    public Observable<Effect<UserSocial>> result() {
        return RxTwitter.sessions(loginButton)
                .onErrorResumeNext(throwable -> Observable.empty())
                .map(x -> UserSocial.from(x))
                .doOnNext(x -> {
                    persistenceLazy.get().twitterUser(x.getUser());
                    updateText();
                })
                .map(Success::from);
    }

    /**
     * In SETTINGS_CONNECT mode the connected label is the plain Twitter name; every other mode
     * shows the account-connected text.
     */
    int loggedIn() {
        final int r;
        switch (buttonMode) {
            case SETTINGS_CONNECT: {
                r = R.string.twitter;
                break;
            }
            default: {
                r = R.string.account_connected;
            }
        }
        return r;

    }

    /**
     * The stored user decides every element: connected gives loggedIn's label, the Twitter blue
     * background and icon tint, and the username. Otherwise the label asks to connect, and the
     * name is set to an empty string.
     */
    void updateText() {
        final UserAbstract userAbstract = persistenceLazy.get().twitterUser();
        final boolean notNull = userAbstract != null;
        textView.setText(notNull ? loggedIn() : R.string.connect_twitter);
        if (view != null) {
            view.setBackgroundResource(notNull ? R.color.twitter_blue : R.color.white_transparent_30);
        }
        if (fullName != null){
            fullName.setText(userAbstract != null ? userAbstract.getUsername() : "");
        }
        if (icon != null) {
            final int color = notNull ? R.color.twitter_blue : R.color.hitster_grey;
            icon.setColorFilter(component().getResources().getColor(color), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
