/*
 * Lists the followers or the followed users of one user, with pull-to-refresh. onActivityCreated
 * reads the arguments, injects dependencies and sets the title. It then subscribes to
 * observable(), and the first result builds the adapter in initialLoad. A refresh reuses
 * observable() and swaps the items into the existing adapter, or builds one if none exists yet.
 * Tapping a user opens their profile, or in select mode passes the id to the DialogsFragment
 * target and goes back.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meoyawn.effect.Effect;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.adaptersholders.UserViewHolder;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.data.MiniUser;
import com.ixnerex.hitster.data.UserList;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.widgets.EmptyRecyclerView;
import com.ixnerex.hitster.widgets.MultiStateView;

import dagger.Lazy;

import javax.inject.Inject;

import org.pcollections.PVector;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class UserListFragment extends BaseFragment {
  EmptyRecyclerView      list;
  SwipeRefreshLayout newsRefresh;
  TextView           empty;
  MultiStateView     newsState;

  String   userId;
  UserList userList;
  /**
   * Stays false unless the fragment was created through newInstanceSelectUser.
   */
  boolean selectUser=false;

  @Inject Lazy<UsersApi> usersApiLazy;

  public static UserListFragment newInstance(String userId, UserList userList) {
    UserListFragment fragment = new UserListFragment();
    fragment.setArguments(new Bundle());
    fragment.getArguments().putString("userId", userId);
    fragment.getArguments().putSerializable("userList", userList);
    return fragment;
  }

  /**
   * Builds the normal arguments, then adds the flag and the target fragment (request code 0) that
   * initialLoad later casts back to DialogsFragment.
   */
  public static UserListFragment newInstanceSelectUser(DialogsFragment fragmentDialogs, String userId, UserList
      userList){
    UserListFragment fragment =UserListFragment.newInstance(userId, userList);
    fragment.getArguments().putBoolean("selectUser",true);
    fragment.setTargetFragment(fragmentDialogs,0);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.list_in_msv_with_refresh, container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    userId = getArguments().getString("userId");
    userList = (UserList) getArguments().getSerializable("userList");
    // A fragment created by newInstance has no "selectUser" key, so it keeps the default false.
    if(getArguments().containsKey("selectUser")){
      selectUser = getArguments().getBoolean("selectUser");
    }

    HitsterApp.component(getActivity()).inject(this);

    // Any value other than FOLLOWERS, including null, gives the "following" title.
    getActivity().setTitle(userList == UserList.FOLLOWERS ? R.string.followers : R.string.following);
    getHostActivity().setPlayRadioButtonVisibility(false);
    if(selectUser){
      setLargeTitle(this,R.string.select_corresponder);
    }

    RecyclerViews.listView(list);

    observable()
        .subscribe(RxActionz.states(newsState, o -> initialLoad(o)));

    newsRefresh.setColorSchemeResources(R.color.hitster_orange);
    newsRefresh.setOnRefreshListener(() -> {
      observable()
          .subscribe(RxActionz.refresh(newsRefresh, Errors.log(), items -> {
            // The cast relies on initialLoad being the only place that sets an adapter, and it
            // always sets a DataAdapter of MiniUser.
            if (list.getAdapter() != null) {
              DataAdapter<MiniUser, ?> dataAdapter = (DataAdapter<MiniUser,?>) list.getAdapter();
              dataAdapter.setItems(items);
            } else {
              initialLoad(items);
            }
          }));
    });
  }

  void initialLoad(PVector<MiniUser> items) {
    // The subject is handed to the adapter, and the users it emits drive the tap handling below.
    PublishSubject<MiniUser> subject = PublishSubject.create();

    list.setAdapter(new DataAdapter<>(getActivity(), R.layout.user_item, items, UserViewHolder.class, subject));

    subject.subscribe(user -> {
      // In select mode getTargetFragment() must be a DialogsFragment, as set by
      // newInstanceSelectUser, or the cast fails.
      if(!selectUser) {
        getHostActivity().showProfile(user);
      }else{
        // Hand the picked user back to the dialogs screen and close this list
        DialogsFragment dialogs = (DialogsFragment) getTargetFragment();
        dialogs.selectUser(user.getId());
        getHostActivity().back();
      }
    });
  }

  Observable<Effect<PVector<MiniUser>>> observable() {
    // Both calls pass 20 and 0, so every load and refresh requests the same first page. The work
    // is subscribed on the io scheduler inside the loading wrapper, and takeUntil and observeOn
    // apply to the wrapped stream.
    return RxObservables.loading((userList == UserList.FOLLOWERS
        ? usersApiLazy.get().getFollowers(userId, 20, 0)
        : usersApiLazy.get().getFollowing(userId, 20, 0))
        .map(o -> o.vector())
        .subscribeOn(Schedulers.io()))
        .takeUntil(destroys())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
