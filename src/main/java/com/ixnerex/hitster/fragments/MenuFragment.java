package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.DialogsApi;
import com.ixnerex.hitster.data.Radio;
import com.ixnerex.hitster.modules.DrawerUserModule;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RxFragment;

import dagger.Lazy;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The navigation drawer that HostActivity puts in left_drawer: the user block (DrawerUserModule)
 * and the rows that open the main screens. It is not a screen, so it extends RxFragment rather
 * than BaseFragment and leaves the action bar and the play button to the screen shown.
 */
public class MenuFragment extends RxFragment {

    @Inject Lazy<DialogsApi> dialogsApi;

    @InjectView(R.id.profile_parent) View profileParent;
    @InjectView(R.id.menu_news) View menuNews;
    @InjectView(R.id.menu_search) View menuSearch;
    @InjectView(R.id.menu_activity) View menuActivity;
    @InjectView(R.id.menu_messages) View menuMessages;
    @InjectView(R.id.unread_count) TextView unreadCount;
    @InjectView(R.id.menu_profile) View menuProfile;
    @InjectView(R.id.menu_listen_hitster) View menuListenHitster;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.drawer_menu, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HitsterApp.component(getActivity()).inject(this);
        ButterKnife.inject(this, getView());

        // Binds the user block (profile_parent, profile_img, drawer_profile_name/_city) and opens
        // the profile on a tap on it.
        new DrawerUserModule(this);

        // Each screen sends its own "Menu" event when it opens.
        menuNews.setOnClickListener(v -> activity().showNews());
        // Search is reached through the charts screen, whose action bar holds the search box.
        menuSearch.setOnClickListener(v -> activity().showCharts());
        menuActivity.setOnClickListener(v -> activity().showNotifications());
        menuMessages.setOnClickListener(v -> activity().showDialogs());
        // The profile row opens the same profile as the user block.
        menuProfile.setOnClickListener(v -> profileParent.performClick());
        menuListenHitster.setOnClickListener(v -> activity().showPlayerAndStartHitster(false, (Radio) null));
    }

    /**
     * Reloads the unread-messages count; HostActivity calls it each time the drawer opens. The
     * count shows only when it is above zero, and a failure is only logged.
     */
    public void refresh() {
        if (unreadCount == null) return;
        dialogsApi.get().unreadCount()
                .subscribeOn(Schedulers.io())
                .takeUntil(destroys())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    if (unreadCount != null) {
                        Integer n = count.getData();
                        unreadCount.setText(String.valueOf(n));
                        unreadCount.setVisibility(n != null && n > 0 ? View.VISIBLE : View.GONE);
                    }
                }, Errors.log());
    }

    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        super.onDestroyView();
    }
}
