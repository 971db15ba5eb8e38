/*
 * Runs the settings screen. Most rows open another in-app settings page through the host activity
 * or launch an outside intent. The logout row runs a chain that unregisters push, signs out of
 * cookies, Facebook and Google, stops playback, clears stored data and finishes the activity.
 * onActivityCreated performs the dependency injection, reads the current user and wires every
 * click stream, so the Lazy fields can only be used after that call. The user read there is also
 * what the back-key handler set in onResume uses to open the profile.
 */
package com.ixnerex.hitster.fragments;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dmitriy.tarasov.android.intents.IntentUtils;
import com.facebook.Session;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.data.Notifications;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.modules.SigninGoogleModule;
import com.ixnerex.hitster.player.PlayerService;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxGCM;
import com.ixnerex.hitster.util.RxGoogle;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.Subscriberz;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.ViewObservable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SettingsFragment extends BaseFragment {

    /**
     * These are filled by SettingsFragment$$ViewInjector and are null before binding and after its
     * reset.
     */
    @InjectView(R.id.settings_change_password) LinearLayout mSettingsChangePassword;
    @InjectView(R.id.settings_social_accounts) TextView mSettingsSocialAccounts;
    @InjectView(R.id.settings_email_notifications) TextView mSettingsEmailNotifications;
    @InjectView(R.id.settings_push_notifications) TextView mSettingsPushNotifications;
    @InjectView(R.id.settings_rate_app) TextView mSettingsRateApp;
    @InjectView(R.id.settings_contact_developers) TextView mSettingsContactDevelopers;
    @InjectView(R.id.settings_web_version) TextView mSettingsWebVersion;
    @InjectView(R.id.settings_privacy_policy) TextView mSettingsPrivacyPolicy;
    @InjectView(R.id.settings_logout) TextView mSettingsLogout;
    @InjectView(R.id.settings_email) TextView mSettingsEmail;
    @InjectView(R.id.settings_email_container) LinearLayout settingsEmailContainer;

    /**
     * Each dependency is built only on its first get(). The fields themselves stay null until the
     * component injection in onActivityCreated.
     */
    @Inject Lazy<UsersApi> hitsterApiLazy;
    @Inject Lazy<Persistence> persistenceLazy;
    @Inject Lazy<GoogleApiClient> clientLazy;
    @Inject Lazy<CookieManager> cookieManagerLazy;

    /**
     * Read once in onActivityCreated and may be null. When it is null, the email text is left
     * unset and the back key is not intercepted.
     */
    private User user;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_scroll, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must come before any use of the Lazy fields below.
        HitsterApp.component(getActivity()).inject(this);

        getHostActivity().sendEvent("Menu", "Settings");

        setLargeTitle(this, R.string.settings);

        user = persistenceLazy.get().currentUser();
        if (null != user) {
            mSettingsEmail.setText(user.getEmail());
            Log.d("test", "update email " + user.getEmail());
        }

        // Rows that open in-app pages pass this fragment to the host activity; the social accounts
        // row does not.
        ViewObservable.clicks(settingsEmailContainer).subscribe(onClick -> getHostActivity().showSettingsEmail(this));
        ViewObservable.clicks(mSettingsChangePassword).subscribe(onClick -> getHostActivity().showSettingsPassword(this));
        ViewObservable.clicks(mSettingsSocialAccounts).subscribe(onClick -> getHostActivity().showSettingsSocial());
        ViewObservable.clicks(mSettingsEmailNotifications).subscribe(onClick -> getHostActivity().showSettingsNotification(this, Notifications.EMAIL));
        ViewObservable.clicks(mSettingsPushNotifications).subscribe(onClick -> getHostActivity().showSettingsNotification(this, Notifications.PUSH));

        // These four pass Errors.log() as the error callback, so an exception thrown while
        // starting the outside activity reaches that handler.
        ViewObservable.clicks(mSettingsRateApp).subscribe(onClick -> startActivity(IntentUtils.openPlayStore(getActivity())), Errors.log());
        // The support body is formatted from the OS release, manufacturer and model, followed by
        // two fixed values.
        ViewObservable.clicks(mSettingsContactDevelopers).subscribe(onClick -> startActivity(IntentUtils.sendEmail(
                getString(R.string.support_email),
                getString(R.string.support_subject),
                getString(R.string.support_body, Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, "1.92", Integer.valueOf(1423))
        )), Errors.log());
        ViewObservable.clicks(mSettingsWebVersion).subscribe(onClick -> startActivity(IntentUtils.openLink(getString(R.string.web_url))), Errors.log());
        ViewObservable.clicks(mSettingsPrivacyPolicy).subscribe(onClick -> startActivity(IntentUtils.openLink(getString(R.string.privacy_url))), Errors.log());

        // Each logout click is flat-mapped into one pipeline: delete the push token, sign out,
        // then stop the player and clear storage. The inner work subscribes on the io scheduler
        // inside RxObservables.loading, and results are observed on the main thread. A failure is
        // shown in a dialog, and success finishes the host activity.
        ViewObservable.clicks(mSettingsLogout)
                .flatMap(onClick -> RxObservables.loading(deleteToken()
                        .flatMap(response -> logout(getActivity(), clientLazy.get(), cookieManagerLazy.get()))
                        .doOnNext(response -> {
                            // Runs only after logout emits, so a failure earlier leaves stored
                            // data in place. Clearing storage after deleteToken matters because
                            // deleteToken reads the registration id from that storage.
                            getActivity().stopService(new Intent(getActivity(), PlayerService.class));
                            persistenceLazy.get().clear();
                        })
                        .subscribeOn(Schedulers.io())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxActionz.effects(
                        RxActionz.progress(getActivity(), R.string.logging_out),
                        Errors.showDialog(getActivity()),
                        userItem -> getHostActivity().finish())
                );
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty; in that case it emits a single null and
     * makes no network call. Otherwise it unregisters on the server first and then through RxGCM.
     */
    Observable<?> deleteToken() {
        final String regId = persistenceLazy.get().registrationId();
        return TextUtils.isEmpty(regId) ? Observable.just(null) :
                hitsterApiLazy.get().unregister(regId).flatMap(response -> RxGCM.unregister(getActivity()));
    }

    /**
     * The first step runs synchronously when subscribed: it clears cookies, closes Facebook and
     * emits null. The chain then waits for the Google connection result and signs out only if
     * connected, then disconnects if still connected. Errors are logged with Timber and still
     * passed downstream.
     */
    public Observable<?> logout(Context context, GoogleApiClient client, CookieManager cookieManager) {
        return Observable.create(subscriber -> {
            cookieManager.removeAllCookie();
            facebook(context);
            Subscriberz.just(subscriber, null);
        })
        .flatMap(ignored -> RxGoogle.connectionsSimple(client))
        .flatMap(connected -> connected ? SigninGoogleModule.logout(client) : Observable.just(null))
        .doOnNext(status -> {if (client.isConnected()) client.disconnect();})
        .doOnError(throwable -> Timber.e(throwable, ""));
    }

    /**
     * An active session that is still open is closed and its token cleared, while an already
     * closed one is left alone. With no active session, a new one is created for the context, made
     * active and then closed and cleared.
     */
    void facebook(Context context) {
        Session session = Session.getActiveSession();
        if (null != session) {
            if (!session.isClosed()) {
                session.closeAndClearTokenInformation();
            }
        } else {
            session = new Session(context);
            Session.setActiveSession(session);
            session.closeAndClearTokenInformation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The view must be focusable in touch mode and hold focus, or the OnKeyListener never
        // receives key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on release of the back key with a known user; returning false
                // otherwise leaves the default back handling in place. A null name with
                // POP_BACK_STACK_INCLUSIVE pops every back-stack entry before the profile is
                // shown.
                if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && null != user) {

                    getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    getHostActivity().showProfile(user.getId());

                    return true;
                }
                return false;
            }
        });
    }
}
