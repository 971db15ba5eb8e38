/*
 * Shows three password inputs with a save menu item and sends a password change when save is
 * selected. Save selections are shared and split into three exclusive streams. If any field is
 * blank, an alert is shown. If no field is blank but the new and repeat fields differ, a different
 * alert is shown. Otherwise the trimmed current and new passwords go to update, and the returned
 * user is stored as the current user. Each stream ends when destroys() emits.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.InjectView;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.UsersApi;

import dagger.Lazy;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import static com.ixnerex.hitster.HitsterApp.component;
import static com.ixnerex.hitster.util.EditTexts.trim;
import static com.ixnerex.hitster.util.Errors.showDialog;
import static com.ixnerex.hitster.util.RxActionz.effects;
import static com.ixnerex.hitster.util.RxActionz.progress;
import static com.ixnerex.hitster.util.RxAlertDialog.alert;
import static com.ixnerex.hitster.util.RxUsers.update;

public class ChangePasswordFragment extends BaseFragment {

  @Inject Lazy<Persistence> persistenceLazy;
  @Inject Lazy<UsersApi> usersApiLazy;

  public static ChangePasswordFragment newInstance(SettingsFragment targetFragment) {
    ChangePasswordFragment fragment = new ChangePasswordFragment();
    fragment.setTargetFragment(targetFragment, 0);
    return fragment;
  }


  @InjectView(R.id.current_password) EditText currentPassword;
  @InjectView(R.id.new_password) EditText newPassword;
  @InjectView(R.id.repeat_password) EditText repeatPassword;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.activity_change_password, container, false);
  }

  @SuppressWarnings("CodeBlock2Expr")
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Fills persistenceLazy and usersApiLazy, which the save stream below calls get on, so this
    // must run before any save is handled.
    component(getActivity()).inject(this);
    setLargeTitle(this, R.string.password);
    setHomeAsBack();

    activity().createOptionMenus().takeUntil(destroys()).subscribe(menu -> {
      menu.inflate(R.menu.save);
    });

    // share gives the blank check and the non-blank branch one common subscription to save
    // selections instead of one each.
    Observable<MenuItem> selects = activity().optionItemSelects(R.id.menu_save).share();
    selects.filter(i -> empty()).flatMap(i -> alert(getActivity(), R.string.passwords_are_empty)).takeUntil(destroys()).subscribe();

    Observable<MenuItem> nonEmpty = selects.filter(i -> !empty()).share();
    nonEmpty.filter(i -> !match()).flatMap(i -> alert(getActivity(), R.string.passwords_dont_match)).takeUntil(destroys()).subscribe();

    // Results are moved to the main thread before the progress, error dialog and current-user
    // effects run.
    nonEmpty.filter(i -> match())
        .flatMap(i -> update(persistenceLazy.get(), usersApiLazy.get(), map()))
        .observeOn(AndroidSchedulers.mainThread()).takeUntil(destroys())
        .subscribe(effects(progress(getActivity(), R.string.saving), showDialog(getActivity()),
                          user -> persistenceLazy.get().currentUser(user)));
  }

  /**
   * Trims before checking, so a field holding only spaces counts as empty; one blank field is
   * enough to return true.
   */
  boolean empty() {
    return trim(currentPassword).isEmpty() ||
        trim(newPassword).isEmpty() ||
        trim(repeatPassword).isEmpty();
  }

  boolean match() {
    return trim(newPassword).equals(trim(repeatPassword));
  }

  /**
   * Only trimmed values are sent, so leading or trailing spaces in a password are dropped; the
   * repeat field is compared but never sent.
   */
  Map<String, Object> map() {
    Map<String, Object> map = new HashMap<>();
    map.put("user[current_password]", trim(currentPassword));
    map.put("user[password]", trim(newPassword));
    return map;
  }

}
