/*
 * A tap on continue hides the keyboard and sends the three trimmed fields to LoginApi.signup on
 * the io scheduler. A progress dialog is shown while the request runs. On success the returned
 * User is written to Persistence, the stored login state moves to SIGNUP2, and the host shows step
 * two. A failure shows an error dialog instead. The request is dropped if the fragment is
 * destroyed first.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.LoginApi;
import com.ixnerex.hitster.api.request.CreateUser;
import com.ixnerex.hitster.data.LoginState;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.util.EditTexts;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.SoftKeyboard;

import dagger.Lazy;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * First sign-up step: creates the account from username, e-mail and password with
 * LoginApi.signup, stores the new user and goes on to the second step.
 */
public class SignUp1Fragment extends BaseLoginFragment {

    /**
     * Lazy, so LoginApi is only fetched on the first continue tap.
     */
    @Inject Lazy<LoginApi> loginApiLazy;
    /**
     * Only fetched once a sign-up succeeds.
     */
    @Inject Lazy<Persistence> persistenceLazy;

    @InjectView(R.id.login) EditText mLogin;
    @InjectView(R.id.email) EditText mEmail;
    @InjectView(R.id.password) EditText mPassword;
    @InjectView(R.id.btn_continue_text) TextView mBtnContinueText;
    @InjectView(R.id.btn_continue) FrameLayout mBtnContinue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_signup1, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before any tap, because the click listener reads loginApiLazy and
        // persistenceLazy.
        HitsterApp.component(getActivity()).inject(this);

        // The button's label is set in code rather than in the layout.
        mBtnContinueText.setText(R.string.signup);

        mBtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyboard.hide(mPassword);

                // The values are read at tap time, in the order CreateUser takes them: login,
                // e-mail, password. takeUntil(destroys()) ends the subscription if the fragment
                // goes away, so the success action never runs on a destroyed fragment. observeOn
                // moves the result to the main thread because the success action drives the host
                // activity. RxActionz.effects gets the progress dialog with R.string.creating,
                // Errors.showDialog for failures, and the success action.
                RxObservables.loading(loginApiLazy.get().signup(new CreateUser(
                        EditTexts.trim(mLogin),
                        EditTexts.trim(mEmail),
                        EditTexts.trim(mPassword)
                ))).subscribeOn(Schedulers.io())
                        .takeUntil(destroys())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RxActionz.effects(
                                RxActionz.progress(activity(), R.string.creating),
                                Errors.showDialog(activity()),
                                new Action1<User>() {
                                    @Override
                                    public void call(User user) {
                                        // Stored before the state moves on, so the second step
                                        // (and a restart into it) finds the user and its token.
                                        final Persistence persistence = persistenceLazy.get();
                                        user.put(persistence);
                                        // The state is stored as an ordinal, so reordering
                                        // LoginState's constants changes what already stored
                                        // values mean.
                                        persistence.loginState(LoginState.SIGNUP2.ordinal());
                                        // Navigation comes last, once the user and the state are
                                        // saved.
                                        getHostActivity().showSignUp2Fragment();
                                    }
                                }));
            }
        });
    }
}
