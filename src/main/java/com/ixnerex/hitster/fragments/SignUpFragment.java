/*
 * An email-and-password sign-in screen. It inflates login_signin, takes the continue button's
 * label from R.string.signin, and on click sends the contents of the email and password fields to
 * the login API. On success it stores the returned user, sets the login state to MAIN, sends an
 * event and starts the app through the host activity. Errors go to a dialog. The other two buttons
 * only switch the host to the sign-up or login-root screens.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.LoginApi;
import com.ixnerex.hitster.api.request.SignIn;
import com.ixnerex.hitster.api.request.UserContainer;
import com.ixnerex.hitster.data.LoginState;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.SoftKeyboard;
import com.ixnerex.hitster.util.EditTexts;

import dagger.Lazy;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SignUpFragment extends BaseLoginFragment {

    @Inject Lazy<LoginApi> loginApiLazy;
    @Inject Lazy<Persistence> persistenceLazy;

    EditText mEmail;
    EditText mPassword;
    TextView mBtnContinueText;
    FrameLayout mBtnContinue;
    Button mSignup;
    Button mSignin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_signin, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must come before the click handlers can run, because the continue handler reads
        // both lazy fields.
        HitsterApp.component(getActivity()).inject(this);

        mBtnContinueText.setText(R.string.signin);

        mSignup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View onClick) {
                getHostActivity().showSignUp1Fragment();
            }
        });

        mSignin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getHostActivity().showLoginRootFragment();
            }
        });

        mBtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The keyboard is hidden first, before the request starts and the progress
                // indicator is shown.
                SoftKeyboard.hide(mPassword);

                // The login observable is wrapped by RxObservables.loading and subscribed on the
                // io scheduler. It ends when destroys() emits. Results are delivered on the main
                // thread, so the callbacks below can touch views and start activities.
                RxObservables.loading(loginApiLazy.get().login(new UserContainer<>(new SignIn(
                        EditTexts.trim(mEmail),
                        EditTexts.trim(mPassword)
                )))).subscribeOn(Schedulers.io())
                        .takeUntil(destroys())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RxActionz.effects(
                                RxActionz.progress(activity(), R.string.loading),
                                Errors.showDialog(activity()),
                                new Action1<User>() {
                                    @Override
                                    public void call(User user) {
                                        final Persistence persistence = persistenceLazy.get();
                                        // The user is written to persistence before the state
                                        // becomes MAIN and before startApp runs, so the stored
                                        // user is already in place when the app starts.
                                        user.put(persistence);
                                        persistence.loginState(LoginState.MAIN.ordinal());
                                        getHostActivity().sendEvent("Login", "EmailPass");
                                        getHostActivity().startApp();
                                    }
                                }));
            }
        });
    }
}
