/*
 * Drives VK sign-in and sign-out for one screen. Clicks on whichever tappable view exists start VK
 * authorization when no VK user is stored, or ask to confirm logout when one is. The SDK listener
 * turns a new token into a loading stream of UserSocial that goes into results, which callers read
 * through result(). Being logged in means Persistence holds a VK user, and updateText redraws the
 * label, background, icon tint and name from that. Activity results and resumes are forwarded to
 * VKUIHelper, and every subscription ends on destroy, when the SDK is reset to a no-op listener.
 */
package com.ixnerex.hitster.modules;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.meoyawn.effect.Effect;
import com.meoyawn.effect.Loading;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.data.SigninButtonMode;
import com.ixnerex.hitster.data.UserAbstract;
import com.ixnerex.hitster.data.UserSocial;
import com.ixnerex.hitster.rxevents.ActivityResult;
import com.ixnerex.hitster.rxevents.Resume;
import com.ixnerex.hitster.util.RxAlertDialog;
import com.ixnerex.hitster.util.RxComponent;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.RxUsers;
import com.ixnerex.hitster.util.RxVk;
import com.ixnerex.hitster.util.Subscriberz;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.VKError;
import com.vk.sdk.dialogs.VKCaptchaDialog;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import timber.log.Timber;

public class SigninVKModule extends RxBase {

    /**
     * A PublishSubject, so a subscriber to result() gets only the effects emitted after it
     * subscribes. It receives the new-token loading stream and Loading.effect(false) on captcha,
     * expiry or denial.
     */
    final Subject<Effect<UserSocial>, Effect<UserSocial>> results = PublishSubject.create();

    /**
     * Only loginText is required; the four optional fields are null when the layout lacks them, so
     * each use checks for null first.
     */
    @Optional @InjectView(R.id.vk_login_button) View view;
    @InjectView(R.id.vk_login_text)             TextView loginText;
    @Optional @InjectView(R.id.settings_vk_container)
    View settingsContainer;
    @Optional @InjectView(R.id.settings_vk_name) TextView  fullName;
    @Optional @InjectView(R.id.settings_vk_icon) ImageView icon;

    /**
     * Persistence is created on first get(). The inject call below must run before the listener or
     * updateText read it.
     */
    @Inject Lazy<Persistence> persistenceLazy;

    public SigninVKModule(final RxComponent component, final SigninButtonMode buttonMode) {
        super(component);

        HitsterApp.component(component().activity()).inject(this);

        final VKSdkListener listener = new VKSdkListener() {
            @Override
            public void onReceiveNewToken(VKAccessToken newToken) {
                String t = "new token";
                Timber.d(t);
                // For each VK user, the user is stored, the text is refreshed and a "Login"/"VK"
                // event is sent before the effect reaches results. takeUntil stops this work once
                // the component is destroyed.
                Observable<Effect<UserSocial>> loading = RxObservables
                    .loading(
                        RxVk.currentUser()
                            .map(user -> UserSocial.from(user, newToken.email))
                            .doOnNext(userSocial -> {
                                persistenceLazy.get().vkApiUser(userSocial.getUser());
                                updateText(buttonMode);

                                getHostActivity().sendEvent("Login", "VK");
                            })
                    )
                    .takeUntil(component.destroys());

                loading.subscribe(results::onNext);
            }

            @Override
            public void onCaptchaError(VKError vkError) {
                String t = "captcha";
                Timber.d(t);
                // Ends any loading state before the captcha dialog is shown, so observers don't
                // keep a spinner up.
                results.onNext(Loading.effect(false));
                new VKCaptchaDialog(vkError).show();
            }

            @Override
            public void onTokenExpired(VKAccessToken vkAccessToken) {
                String t = "token expired";
                Timber.d(t);
                results.onNext(Loading.effect(false));
                // Restarts authorization without the "email" scope that a click asks for.
                VKSdk.authorize();
            }

            @Override
            public void onAccessDenied(VKError vkError) {
                String t = "access denied";
                Timber.d(t);
                results.onNext(Loading.effect(false));
                VKSdk.authorize();
            }
        };

        final Activity activity = component.activity();
        // Restores the token saved under "access_token" by the activity-result handler below, so
        // an earlier session is reused.
        VKSdk.initialize(listener, component.getString(R.string.vk_app_id), VKAccessToken.tokenFromSharedPreferences(activity, "access_token"));
        VKUIHelper.onCreate(activity);

        updateText(buttonMode);

        final Observable<OnClickEvent> clicks;
        // The button is preferred over the settings container, and an empty stream is used when
        // neither exists. share() lets the two pipelines below use one click listener.
        if (view != null) {
            clicks = ViewObservable.clicks(view).share();
        } else if (settingsContainer != null) {
            clicks = ViewObservable.clicks(settingsContainer).share();
        } else {
            clicks = Observable.empty();
        }

        // A click while logged out starts authorization with the email scope. If the SDK already
        // has a token at once, the listener is called directly instead of waiting for a callback.
        clicks
            .filter(ev -> !isLoggedIn())
            .takeUntil(component.destroys())
            .subscribe(((OnClickEvent it) -> {
                VKSdk.authorize("email");
                final VKAccessToken accessToken = VKSdk.getAccessToken();
                if (accessToken != null) {
                    listener.onReceiveNewToken(accessToken);
                }
            }));

        // A click while logged in reads the stored user on the io scheduler. On any error it logs
        // out on the main thread instead, and that stream completes empty, so no dialog follows.
        // Only a true answer from the confirm dialog reaches logoutSync on the main thread.
        clicks
            .filter(ev -> isLoggedIn())
            .flatMap(click -> currentUser()
                    .onErrorResumeNext(throwable -> logout(buttonMode)
                            .subscribeOn(AndroidSchedulers.mainThread())
                    )
                    .subscribeOn(Schedulers.io())
            )
            .flatMap(user -> RxAlertDialog.confirm(
                    activity,
                    component.getString(R.string.com_facebook_loginview_logged_in_as, RxUsers.fullName(user)),
                    R.string.logout
                )
                .subscribeOn(AndroidSchedulers.mainThread())
            )
            .filter(x -> x)
            .takeUntil(component.destroys())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(x -> logoutSync(buttonMode));

        // request code of the VK login result handed back to the SDK
        component
            .activity().activityResults()
            .filter(ActivityResult.ok(61992))
            .takeUntil(component.destroys())
            .subscribe(result -> {
                // The SDK gets the result first so that getAccessToken below sees the new token.
                // That token is then saved for the restore in the initialize call above.
                VKUIHelper.onActivityResult(activity, result.requestCode, result.resultCode, result.data);
                updateText(buttonMode);
                final VKAccessToken accessToken = VKSdk.getAccessToken();
                if (accessToken != null) {
                    accessToken.saveTokenToSharedPreferences(activity, "access_token");
                }
            });

        // Forwards each resume of the component to VKUIHelper until the component is destroyed.
        component
            .resumes()
            .takeUntil(component.destroys())
            .subscribe(((Resume it) -> VKUIHelper.onResume(activity)));

        // take(1) makes the cleanup run once. Reinitializing with LISTENER replaces the listener
        // that captures this module and its views.
        component
            .destroys()
            .take(1)
            .subscribe(it -> {
                VKUIHelper.onDestroy(activity);
                VKSdk.initialize(LISTENER, component.getString(R.string.vk_app_id));
            });
    }

    public Observable<Effect<UserSocial>> result() {
        return results;
    }

    /**
     * Logs out synchronously when subscribed and completes without emitting. In the click
     * pipeline, this means no user flows on to the confirm dialog.
     */
    Observable<UserAbstract> logout(final SigninButtonMode buttonMode) {
        return Observable.create(subscriber -> {
            logoutSync(buttonMode);
            subscriber.onCompleted();
        });
    }

    void logoutSync(final SigninButtonMode buttonMode) {
        VKSdk.logout();
        persistenceLazy.get().vkApiUser(null);
        updateText(buttonMode);
    }

    /**
     * Passes the stored VK user, which may be null, to Subscriberz.justOrError. Any error it
     * raises sends the click pipeline to logout.
     */
    Observable<UserAbstract> currentUser() {
        return Observable.create(subscriber -> {
            Subscriberz.justOrError(subscriber, persistenceLazy.get().vkApiUser());
        });
    }

    /**
     * Picks the logged-in label: LOGIN and SIGNUP_CONNECT give account_connected, SETTINGS_CONNECT
     * gives vkontakte, and any other mode throws.
     */
    int loggedIn(final SigninButtonMode buttonMode) {
        switch (buttonMode) {
            case LOGIN:
            case SIGNUP_CONNECT:
                return R.string.account_connected;
            case SETTINGS_CONNECT:
                return R.string.vkontakte;
            default:
                throw new IllegalStateException("buttonMode is " + buttonMode);
        }
    }

    /**
     * When logged out in LOGIN mode, the label is login_with_vk on a vk_blue background. In
     * SETTINGS_CONNECT mode it is connect_vk on white_transparent_30. The icon is grey when logged
     * out, and the name is empty when no user is stored.
     */
    void updateText(final SigninButtonMode buttonMode) {
        loginText.setText(isLoggedIn() ? loggedIn(buttonMode) : (buttonMode != SigninButtonMode.LOGIN ? R.string.connect_vk : R.string.login_with_vk));
        if (view != null) {
            view.setBackgroundResource(isLoggedIn() ? R.color.vk_blue : (buttonMode != SigninButtonMode.LOGIN ? R.color.white_transparent_30 : R.color.vk_blue));
        }
        if (icon != null) {
            icon.setColorFilter(component().getResources().getColor(isLoggedIn() ? R.color.vk_blue : R.color.hitster_grey), PorterDuff.Mode.SRC_ATOP);
        }
        if (fullName != null) {
            final UserAbstract user = persistenceLazy.get().vkApiUser();
            fullName.setText(user != null ? RxUsers.fullName(user) : "");
        }
    }

    /**
     * Checks only the persisted VK user, not whether the SDK holds a token.
     */
    private boolean isLoggedIn() {
        return persistenceLazy.get().vkApiUser() != null;
    }

    // no-op listener the SDK is reset to once this module is destroyed
    static final VKSdkListener LISTENER = new VKSdkListener() {
        @Override
        public void onAccessDenied(VKError authorizationError) {}

        @Override
        public void onCaptchaError(VKError vkError) {}

        @Override
        public void onTokenExpired(VKAccessToken vkAccessToken) {}
    };
}
