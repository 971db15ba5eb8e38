/*
 * The last sign-up screen. It shows social connect buttons, passes each connected account to the
 * users API, and on continue marks the login as finished and opens the host activity. Injection
 * runs in onActivityCreated before any lazy field is read. The social result stream stays open
 * until destroys() emits.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meoyawn.effect.Effect;
import com.meoyawn.effect.EffectObservable;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.data.LoginState;
import com.ixnerex.hitster.data.SigninButtonMode;
import com.ixnerex.hitster.data.UserSocial;
import com.ixnerex.hitster.modules.SigninFacebookModule;
import com.ixnerex.hitster.modules.SigninGoogleModule;
import com.ixnerex.hitster.modules.SigninLastFmModule;
import com.ixnerex.hitster.modules.SigninTwitterModule;
import com.ixnerex.hitster.modules.SigninVKModule;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.ViewObservable;

public class SignUp4Fragment extends BaseLoginFragment {

    /**
     * Filled by SignUp4Fragment_MembersInjector; get() is only called after inject(this) has run.
     */
    @Inject Lazy<UsersApi> hitsterApiLazy;
    @Inject Lazy<Persistence> persistenceLazy;

    /**
     * Both views are bound by SignUp4Fragment$$ViewInjector and are null after its reset.
     */
    View btnContinue;
    TextView cont;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_signup4, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must run before the lines below, because both the subscription and the click
        // handler read the lazy fields.
        HitsterApp.component(getActivity()).inject(this);

        cont.setText(R.string.done);

        // Each Effect<UserSocial> from the merged modules goes through EffectObservable.flatMap
        // into a connect request built from identityConnect(). subscribe() passes no handlers, so
        // nothing here reacts to results or errors.
        observable(savedInstanceState)
                .flatMap(EffectObservable.flatMap(x -> hitsterApiLazy.get().connect(x.identityConnect())))
                .takeUntil(destroys())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        ViewObservable.clicks(btnContinue).subscribe(x -> {
            // The state is stored as the enum's ordinal, so reordering the LoginState constants
            // would change what stored values mean.
            persistenceLazy.get().loginState(LoginState.MAIN.ordinal());
            startActivity(HostActivity.newInstance(activity())); activity().finish();
            getHostActivity().sendEvent("Register", "Register");
        });
    }

    /**
     * Merges five connect modules, all in SETTINGS_CONNECT mode, into one stream; only the first
     * module receives the saved-state bundle.
     */
    Observable<Effect<UserSocial>> observable(Bundle bundle) {
        return Observable.merge(
                new SigninFacebookModule(this, bundle, SigninButtonMode.SETTINGS_CONNECT).result(),
                new SigninVKModule(this, SigninButtonMode.SETTINGS_CONNECT).result(),
                new SigninLastFmModule(this, SigninButtonMode.SETTINGS_CONNECT).result(),
                new SigninTwitterModule(this, SigninButtonMode.SETTINGS_CONNECT).result(),
                new SigninGoogleModule(this, SigninButtonMode.SETTINGS_CONNECT).result());
    }
}
