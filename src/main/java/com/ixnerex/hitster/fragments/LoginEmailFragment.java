/*
 * Collects an email address and, on continue, sends it as a user update. An empty entry shows an
 * alert and sends nothing. On success it stores the returned user and records a login state. It
 * opens the third sign-up step if the user has no preferences yet, otherwise it starts the main
 * app. Progress and error dialogs are handled by RxActionz.effects.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.data.LoginState;
import com.ixnerex.hitster.util.EditTexts;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxAlertDialog;
import com.ixnerex.hitster.util.RxUsers;

import dagger.Lazy;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class LoginEmailFragment extends BaseLoginFragment {
    @InjectView(R.id.email)
    EditText email;
    @InjectView(R.id.btn_continue)
    FrameLayout btnContinue;

    @Inject
    Lazy<UsersApi> loginApiLazy;
    @Inject
    Lazy<Persistence> persistenceLazy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_email, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to finish before the click handler can call persistenceLazy or
        // loginApiLazy.
        HitsterApp.component(getActivity()).inject(this);

        btnContinue.setOnClickListener(view -> {
            // Trimming first means input made only of whitespace counts as empty and never reaches
            // the server.
            if (EditTexts.trim(email).isEmpty()) {
                RxAlertDialog.alert(activity(), R.string.email_should_not_be_empty).subscribe();
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("user[email]", EditTexts.trim(email));
                // takeUntil drops the result if the fragment is destroyed first. observeOn
                // delivers the result on the main thread, where the host activity navigation runs.
                RxUsers.update(persistenceLazy.get(), loginApiLazy.get(), map)
                        .observeOn(AndroidSchedulers.mainThread())
                        .takeUntil(destroys())
                        .subscribe(RxActionz.effects(RxActionz.progress(activity(), R.string.signing_in),
                                Errors.showDialog(activity()),
                                user -> {
                                    Persistence persistence = persistenceLazy.get();
                                    user.put(persistence);
                                    // The enum's ordinal is what gets persisted, so reordering
                                    // LoginState's constants would change what previously stored
                                    // values mean.
                                    if (user.getPreferences().isEmpty()) {
                                        persistence.loginState(LoginState.SIGNUP3.ordinal());
                                        getHostActivity().showSignUp3Fragment();
                                    } else {
                                        persistence.loginState(LoginState.MAIN.ordinal());
                                        getHostActivity().startApp();
                                    }
                                }));
            }
        });
    }
}
