/*
 * Injection runs in onActivityCreated. The large title is then set, and the merged stream from
 * observable(bundle) is subscribed, with each emission turned into a connect request through the
 * users API. The chain ends when destroys() emits and has no subscriber callbacks. Unlike
 * SignUp4Fragment, this screen extends BaseFragment and offers no continue action.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meoyawn.effect.Effect;
import com.meoyawn.effect.EffectObservable;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.data.SigninButtonMode;
import com.ixnerex.hitster.data.UserSocial;
import com.ixnerex.hitster.modules.SigninFacebookModule;
import com.ixnerex.hitster.modules.SigninGoogleModule;
import com.ixnerex.hitster.modules.SigninLastFmModule;
import com.ixnerex.hitster.modules.SigninOkModule;
import com.ixnerex.hitster.modules.SigninTwitterModule;
import com.ixnerex.hitster.modules.SigninVKModule;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Accounts settings screen with six social connect buttons. As in SignUp4Fragment, each result is
 * sent to connect on the server.
 */
public class SocialSettingsFragment extends BaseFragment {

    /**
     * Filled by SocialSettingsFragment_MembersInjector; read only inside the flatMap, after
     * inject(this) has run.
     */
    @Inject Lazy<UsersApi> usersApiLazy;

    /**
     * A factory that takes no arguments, so the fragment carries no arguments bundle.
     */
    public static SocialSettingsFragment newInstance() {
        return new SocialSettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_social_networks, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HitsterApp.component(getActivity()).inject(this);
        BaseFragment.setLargeTitle(this, R.string.accounts);
        // EffectObservable.flatMap turns each Effect<UserSocial> into a connect call built from
        // identityConnect(). Results come back on the main thread, but subscribe() passes no
        // handlers.
        observable(savedInstanceState)
                .flatMap(EffectObservable.flatMap(x -> usersApiLazy.get().connect(x.identityConnect())))
                .takeUntil(destroys())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Merges six connect modules in SETTINGS_CONNECT mode; only the first module receives the
     * saved-state bundle.
     */
    Observable<Effect<UserSocial>> observable(Bundle bundle) {
        return Observable.merge(
                new SigninFacebookModule(this, bundle, SigninButtonMode.SETTINGS_CONNECT).result(),
                new SigninVKModule(this, SigninButtonMode.SETTINGS_CONNECT).result(),
                new SigninLastFmModule(this, SigninButtonMode.SETTINGS_CONNECT).result(),
                new SigninTwitterModule(this, SigninButtonMode.SETTINGS_CONNECT).result(),
                new SigninGoogleModule(this, SigninButtonMode.SETTINGS_CONNECT).result(),
                new SigninOkModule(this, SigninButtonMode.SETTINGS_CONNECT).result());
    }
}
