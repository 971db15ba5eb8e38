/*
 * Shows the user's message dialogs as a paged RecyclerView list and opens a dialog's messages when
 * a row is clicked. onActivityCreated does all the setup: it injects dependencies, adds an add
 * item to the options menu that opens the follower list with this fragment passed along, and on
 * every resume reloads the first page. The first page is fetched on an io thread, and the adapter
 * is built on the main thread. selectUser creates a dialog with the given user id and opens it.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.adaptersholders.DialogViewHolder;
import com.ixnerex.hitster.api.DialogsApi;
import com.ixnerex.hitster.data.Dialog;
import com.ixnerex.hitster.data.UserList;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxNextPage;
import com.ixnerex.hitster.util.RxObservables;

import butterknife.InjectView;
import dagger.Lazy;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class DialogsFragment extends BaseFragment {

    /**
     * This is a Lazy field, so the DialogsApi is only built on the first get(), which happens
     * inside the resume handler or in selectUser.
     */
    @Inject
    Lazy<DialogsApi> dialogsApi;
    @Inject
    Persistence persistence;

    @InjectView(android.R.id.list)
    RecyclerView recyclerView;

    public static DialogsFragment newInstance() {
        return new DialogsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_simple, container, false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getHostActivity().sendEvent("Menu", "Messages");

        // This must run before persistence or dialogsApi are read below, because both fields are
        // only filled by this injection.
        HitsterApp.component(getActivity()).inject(this);

        setLargeTitle(this, R.string.dialogs);

        RecyclerViews.listView(recyclerView);

        // The menu subscriptions end when destroys() emits, so their callbacks stop once the
        // fragment is destroyed.
        getHostActivity()
                .createOptionMenus()
                .takeUntil(destroys())
                .subscribe(menu -> menu.inflate(R.menu.add));

        getHostActivity()
                .optionItemSelects(R.id.menu_add)
                .takeUntil(destroys())
                .subscribe(item -> getHostActivity().showUsersList(persistence.userId(), UserList.FOLLOWERS, this));

        // The load runs again on each resume, so coming back to this screen fetches page 0 again
        // and replaces the adapter instead of adding to the old one.
        resumes()
                .subscribe(resume -> RxObservables
                        .loading(dialogsApi.get().dialogs(0))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .takeUntil(destroys())
                        .subscribe(RxActionz.effects(r -> {

                        }, Errors.log(), r -> {

                            // Each load gets a new subject; a row click sends its Dialog through
                            // it, and that opens the dialog's messages.
                            PublishSubject<Dialog> clickSubject = PublishSubject.create();
                            clickSubject.subscribe(item -> getHostActivity().showDialogMessages(item));

                            DataAdapter<Dialog, DialogViewHolder> adapter = new DataAdapter<>(activity(), R.layout.dialog_item, r.vector(), DialogViewHolder.class, clickSubject);
                            // RxNextPage wraps the adapter, starts from the first-page result r,
                            // and fetches later pages through dialogs(page) until destroys()
                            // emits.
                            recyclerView.setAdapter(RxNextPage.adapter(recyclerView, r, adapter, page -> dialogsApi.get().dialogs(page), destroys()));
                        })));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The play-radio button is hidden each time this screen resumes.
        getHostActivity().setPlayRadioButtonVisibility(false);
    }

    /**
     * Requests a new dialog with userId on an io thread and opens its messages on the main thread
     * when it succeeds; errors are only logged.
     */
    public void selectUser(String userId) {
        RxObservables
                .loading(dialogsApi.get().createDialog(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxActionz.effects(null, Errors.log(), dialog -> getHostActivity().showDialogMessages(dialog)));
    }
}
