/*
 * Shows one dialog's message history and sends and receives that dialog's messages over a
 * websocket. newInstance stores the Dialog in the arguments, and onActivityCreated reads it back,
 * injects dependencies, loads the history off the main thread and opens a websocket listener.
 * Pushed messages and the results of sendMessage both go through addNewMessage, which parses JSON,
 * keeps only this dialog's messages, appends them and scrolls. dialogMessagesAdapter stays null
 * until the history request succeeds or fails, and messages that arrive before then are dropped.
 * onDestroy stops the listener and disconnects.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DialogMessagesAdapter;
import com.ixnerex.hitster.api.DialogsApi;
import com.ixnerex.hitster.api.websockets.WebSockets;
import com.ixnerex.hitster.data.Dialog;
import com.ixnerex.hitster.data.DialogMessage;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.RxUsers;
import com.ixnerex.hitster.util.Vectors;
import com.ixnerex.hitster.widgets.SoftKeyboardLinearLayout;

import dagger.Lazy;

import java.util.Arrays;

import javax.inject.Inject;

import org.pcollections.TreePVector;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DialogMessagesFragment extends BaseFragment {

    @Inject Lazy<DialogsApi> dialogsApi;
    @Inject Persistence persistence;
    @Inject ObjectMapper objectMapper;

    public static DialogMessagesFragment newInstance(Dialog dialog) {
        DialogMessagesFragment fragment = new DialogMessagesFragment();
        fragment.setArguments(new Bundle());
        // The "dialog" key must match the one read in onActivityCreated.
        fragment.getArguments().putSerializable("dialog", dialog);
        return fragment;
    }

    @InjectView(android.R.id.list) RecyclerView recyclerView;
    @InjectView(R.id.plus) View plus;
    @InjectView(R.id.message) EditText message;
    @InjectView(R.id.send) Button send;
    @InjectView(R.id.container) SoftKeyboardLinearLayout container;

    DialogMessagesAdapter dialogMessagesAdapter;
    Dialog dialog;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment. addNewMessage
     * posts through it, so adapter and view changes run on that thread and not on the caller's.
     */
    Handler handler = new Handler();
    /**
     * Replaced on each onActivityCreated; onDestroy expects it to be set by then.
     */
    WebSockets webSockets;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_messages_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getHostActivity().setPlayRadioButtonVisibility(false);
        dialog = (Dialog) getArguments().getSerializable("dialog");

        // Must run before dialogsApi, persistence or objectMapper is used below.
        HitsterApp.component(getActivity()).inject(this);
        setLargeTitle(this, RxUsers.fullName(dialog.getUser()));
        setHomeAsBack();

        RecyclerViews.listView(recyclerView);

        // The request is subscribed on the io scheduler, results are delivered on the main thread,
        // and takeUntil(destroys()) cuts delivery once destroys() emits. The three lambdas are, in
        // order, an ignored handler, the error handler and the result handler.
        RxObservables.loading(dialogsApi.get().getDialogMessages(dialog.getId(), null, null))
                .subscribeOn(Schedulers.io())
                .takeUntil(destroys())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        RxActionz.effects(
                                x -> {
                                },
                                e -> {
                                    // The error shows, and the list starts empty so that live
                                    // and sent messages still appear.
                                    Errors.showDialog(activity()).call(e);
                                    dialogMessagesAdapter = new DialogMessagesAdapter(persistence.currentUser(),
                                           TreePVector.<DialogMessage>empty());
                                    recyclerView.setAdapter(dialogMessagesAdapter);
                                },
                                x -> {
                                    // The loaded vector is shown in reversed order, and the list
                                    // jumps to its last position.
                                    dialogMessagesAdapter = new DialogMessagesAdapter(persistence.currentUser(),
                                           Vectors.reverseVector(x.vector()));
                                    recyclerView.setAdapter(dialogMessagesAdapter);
                                    recyclerView.scrollToPosition(dialogMessagesAdapter.getItemCount() - 1);
                                }
                        ));

        // If this runs again while a connection exists, the old listener is stopped and
        // disconnected first, so only one connection feeds addNewMessage.
        if (webSockets != null) {
            webSockets.stopListenDialogChannel();
            webSockets.disconnect();
        }
        webSockets = new WebSockets();
        webSockets.connect();
        // Each raw payload goes to addNewMessage, which casts it to String and parses it as JSON.
        webSockets.startListenDialogChannel(persistence.currentUser().getAuthenticationToken(), message -> addNewMessage(message));

        send.setOnClickListener(view -> {
            String messageText = message.getText().toString().trim();
            // The text is trimmed first, so input that is only whitespace, such as "   ", sends
            // nothing and leaves the field unchanged.
            if (messageText.length() > 0) {
                // A null songId marks a plain text message.
                sendMessage(messageText, null);
                message.setText("");
            }
        });

        plus.setOnClickListener(view -> {
            getHostActivity().sendEvent("Messages", "OpenSong");
            getHostActivity().showSelectSong(this);
        });

        container.addSoftKeyboardLsner(new SoftKeyboardLinearLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow() {
                // The adapter is null until the history request finishes, so the keyboard can
                // appear before there is anything to scroll.
                if (recyclerView != null && dialogMessagesAdapter != null) {
                    recyclerView.scrollToPosition(dialogMessagesAdapter.getItemCount() - 1);
                }
            }

            @Override
            public void onSoftKeyboardHide() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getHostActivity().setPlayRadioButtonVisibility(false);
    }

    /**
     * Any exception from the String cast or from JSON parsing is rethrown as a RuntimeException
     * inside the posted runnable, on the handler's thread.
     */
    private void addNewMessage(Object message) {
        handler.post(() -> {
            // While the adapter is null, the message is dropped rather than queued.
            if (dialogMessagesAdapter != null && recyclerView != null) {
                try {
                    DialogMessage dialogMessage = objectMapper.<DialogMessage>readValue((String) message, DialogMessage.class);
                    // The user's channel carries every dialog's messages; only this dialog's are shown.
                    if (!dialog.getId().equals(dialogMessage.getDialogId())) return;
                    dialogMessagesAdapter.add(Arrays.asList(dialogMessage));
                    recyclerView.scrollToPosition(dialogMessagesAdapter.getItemCount() - 1);
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onActivityCreated having already created webSockets.
        webSockets.stopListenDialogChannel();
        webSockets.disconnect();
    }

    /**
     * A null message means a song message. For example, sendMessage(null, songId) logs "SendSong",
     * and any non-null text logs "SendText".
     */
    public void sendMessage(String message, String songId) {
        if (message != null)
            getHostActivity().sendEvent("Messages", "SendText");
         else
            getHostActivity().sendEvent("Messages", "SendSong");

        // The callback's result is written back to JSON, so a sent message takes the same parse,
        // dialog filter and append path as a pushed one.
        webSockets.sendDialogMessage(persistence.currentUser().getAuthenticationToken(), dialog.getId(), message, songId, x -> {
            try {
                String json = objectMapper.writeValueAsString(x);
                addNewMessage(json);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
    }
}
