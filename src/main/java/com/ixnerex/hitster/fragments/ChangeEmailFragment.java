/*
 * Screen for changing the current user's email. It fills the field with the stored email and adds
 * a save item to the options menu. Each save click is split: an empty trimmed value shows an
 * alert, and any other value goes through RxUsers.update, after which the returned user is stored
 * as the current user. Every subscription ends when the fragment's destroys() stream fires.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.util.EditTexts;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxAlertDialog;
import com.ixnerex.hitster.util.RxUsers;

import dagger.Lazy;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ChangeEmailFragment extends BaseFragment {

    @Inject
    Lazy<Persistence> persistenceLazy;
    @Inject
    Lazy<UsersApi> usersApiLazy;

    @InjectView(R.id.current_email)
    EditText currentEmail;

    public static ChangeEmailFragment newInstance(SettingsFragment target) {
        ChangeEmailFragment fragment = new ChangeEmailFragment();
        fragment.setTargetFragment(target, 0);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_change_email, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        HitsterApp.component(getActivity()).inject(this);
        // This fragment is not a HostActivity, so setLargeTitle adds no home handler here;
        // setHomeAsBack provides the back behaviour.
        setLargeTitle(this, R.string.email);
        setHomeAsBack();

        // With no stored user, the field stays blank instead of failing.
        User currentUser = persistenceLazy.get().currentUser();

        if (currentUser != null) {
            EditTexts.setText(currentEmail, currentUser.getEmail());
        }

        activity()
                .createOptionMenus()
                .takeUntil(destroys())
                .subscribe(menu1 -> {
                    menu1.inflate(R.menu.save);
                });

        // share() lets both branches below use one subscription to the save clicks; both filters
        // test the same text, so each click reaches exactly one branch.
        Observable<MenuItem> menuItemObservable = activity()
                .optionItemSelects(R.id.menu_save)
                .share();

        menuItemObservable
                .filter(menuItem -> empty())
                .flatMap(menuItem -> RxAlertDialog.alert(getActivity(), R.string.email_should_not_be_empty))
                .takeUntil(destroys())
                .subscribe();

        menuItemObservable
                .filter(menuItem -> !empty())
                .flatMap(menuItem -> RxUsers.update(persistenceLazy.get(), usersApiLazy.get(), map()))
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroys())
                .subscribe(RxActionz.effects(
                                RxActionz.progress(getActivity(), R.string.saving),
                                Errors.showDialog(getActivity()),
                                user -> persistenceLazy.get().currentUser(user)
                        )
                );
    }

    boolean empty() {
        // Whitespace-only input, such as three spaces, trims to an empty string and counts as
        // empty.
        return EditTexts.trim(currentEmail).isEmpty();
    }

    Map<String, Object> map() {
        Map<String, Object> map = new HashMap<>();

        // Sends the trimmed value under the form key user[email].
        map.put("user[email]", EditTexts.trim(currentEmail));

        return map;
    }
}
