/*
 * Shows one radio's chat room: it loads the message history through the chat API, receives live
 * messages over a websocket, and sends typed messages through that same socket. newInstance stores
 * the Radio in the arguments. onActivityCreated reads it, injects dependencies, binds the list,
 * starts the history load, opens the socket and wires the send button. Sent and received messages
 * go through addNewMessage, which parses JSON and appends to chatRoomMessagesAdapter. That adapter
 * stays null until the history load succeeds or fails, and messages that arrive before then are
 * dropped. onDestroy stops listening and disconnects the socket.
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
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.ChatRoomMessagesAdapter;
import com.ixnerex.hitster.api.ChatRoomApi;
import com.ixnerex.hitster.api.RadioApi;
import com.ixnerex.hitster.api.response.PagedCollection;
import com.ixnerex.hitster.api.websockets.WebSockets;
import com.ixnerex.hitster.data.ChatRoomMessage;
import com.ixnerex.hitster.data.Radio;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.Vectors;
import com.ixnerex.hitster.widgets.SoftKeyboardLinearLayout;

import dagger.Lazy;

import java.util.Arrays;

import javax.inject.Inject;

import org.pcollections.TreePVector;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class ChatRoomMessagesFragment extends BaseFragment {

    /**
     * Lazy, so the API object is first obtained by the get() call in onActivityCreated, and each
     * later get() returns that same object.
     */
    @Inject Lazy<ChatRoomApi> chatRoomApi;
    @Inject ObjectMapper objectMapper;
    @Inject Persistence persistence;
    @Inject RadioApi radioApi;

    @InjectView(android.R.id.list) RecyclerView recyclerView;
    @InjectView(R.id.message) EditText message;
    @InjectView(R.id.send) Button send;
    @InjectView(R.id.container) SoftKeyboardLinearLayout container;

    ChatRoomMessagesAdapter chatRoomMessagesAdapter;

    Radio radio;

    WebSockets webSockets;

    /**
     * A no-argument Handler uses the looper of the thread that constructs the fragment, and
     * addNewMessage posts all adapter and list updates to it.
     */
    Handler handler = new Handler();

    /**
     * The Radio is stored as a Serializable under "radio", the key onActivityCreated reads back.
     */
    public static ChatRoomMessagesFragment newInstance(Radio radio) {
        ChatRoomMessagesFragment fragment = new ChatRoomMessagesFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putSerializable("radio", radio);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host attaches the returned view itself.
        return inflater.inflate(R.layout.chat_room_messages_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getHostActivity().setPlayRadioButtonVisibility(false);

        radio = (Radio) getArgument("radio");

        // Fills the @Inject fields, which are null until this call, so it must run before
        // chatRoomApi, objectMapper or persistence are used below.
        HitsterApp.component(getActivity()).inject(this);

        setLargeTitle(this, radio.getName());
        setHomeAsBack();

        RecyclerViews.listView(recyclerView);

        // takeUntil(destroys()) drops the result if the fragment is destroyed before loading
        // finishes. On error the error shows and the list starts empty, so live and sent
        // messages still appear.
        RxObservables.loading(chatRoomApi.get().getChatRoomMessages(radio.getChatRoomId(), null, null))
                .subscribeOn(Schedulers.io())
                .takeUntil(this.destroys())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxActionz.effects(
                        on -> {

                        },

                        e -> {
                            Errors.showDialog(activity()).call(e);
                            chatRoomMessagesAdapter = new ChatRoomMessagesAdapter(TreePVector.<ChatRoomMessage>empty());
                            recyclerView.setAdapter(chatRoomMessagesAdapter);
                        },

                        x -> {

                            PublishSubject<Object> empty = PublishSubject.create();

                            // The loaded page is passed through Vectors.reverseVector. The list
                            // then scrolls to the last index because new messages are appended at
                            // the end; 20 loaded messages scroll to position 19.
                            chatRoomMessagesAdapter = new ChatRoomMessagesAdapter(Vectors.reverseVector(x.vector()));
                            recyclerView.setAdapter(chatRoomMessagesAdapter);
                            recyclerView.scrollToPosition(chatRoomMessagesAdapter.getItemCount() - 1);

                            ((Tracker) getHostActivity().getTrackerLazy().get()).send(new HitBuilders.EventBuilder()
                                    .setCategory("ChatRoom")
                                    .setAction("MessagesLoaded")
                                    .setValue(x.vector().size())
                                    .build());

                        }));


        container.addSoftKeyboardLsner(new SoftKeyboardLinearLayout.SoftKeyboardLsner() {

            @Override
            public void onSoftKeyboardShow() {
                // The keyboard can open before history has loaded, so there is nothing to scroll
                // yet.
                if (chatRoomMessagesAdapter != null) {
                    recyclerView.scrollToPosition(chatRoomMessagesAdapter.getItemCount() - 1);
                }
            }

            @Override
            public void onSoftKeyboardHide() {
            }
        });


        // Set only if this method already ran on this instance; the old socket is closed first so
        // only one listener feeds the list.
        if (webSockets != null) {
            webSockets.stopListenChatRoomChenal();
            webSockets.disconnect();
        }
        webSockets = new WebSockets();

        webSockets.connect();
        // Each incoming payload goes to addNewMessage, which expects it to be a JSON string.
        webSockets.startListenChatRoomChannel(radio.getChatRoomId(), o -> {
            addNewMessage(o);
        });


        send.setOnClickListener(v -> {

            // Trimmed, so input made only of spaces sends nothing and leaves the field as it is; "
            // hi " sends "hi".
            String messageText = message.getText().toString().trim();

            if (messageText.length() > 0) {

                sendMessage(messageText, null);

                // Cleared right after sending; the message shows in the list only when the socket
                // callback hands it back.
                message.setText("");
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Same teardown order as in onActivityCreated: stop listening to the channel, then
        // disconnect.
        webSockets.stopListenChatRoomChenal();
        webSockets.disconnect();
    }

    public void sendMessage(String text, String songId) {

        // The message is sent with the current user's token. The callback's message object is
        // serialized back to JSON so it takes the same path into the list as live messages.
        webSockets.sendChatRoomMessage(persistence.currentUser().getAuthenticationToken(), radio.getChatRoomId(), text, songId, message -> {
            try {
                String json = objectMapper.writeValueAsString(message);

                addNewMessage(json);

            } catch (Exception e) {
                // A serialization failure is rethrown unchecked inside the callback.
                throw new RuntimeException(e);
            }
        });
    }

    private void addNewMessage(Object message) {

        // The adapter check runs when the posted task executes, not when the message arrives, so
        // anything that arrives before the history load ends is discarded.
        handler.post(() -> {

            if (null != recyclerView && chatRoomMessagesAdapter != null) {

                try {
                    // The cast requires a String payload; a non-string or malformed JSON ends in
                    // the RuntimeException below.
                    ChatRoomMessage dialogMessage = objectMapper.readValue((String) message, ChatRoomMessage.class);

                    chatRoomMessagesAdapter.add(Arrays.asList(dialogMessage));
                    recyclerView.scrollToPosition(chatRoomMessagesAdapter.getItemCount() - 1);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }

        });
    }
}
