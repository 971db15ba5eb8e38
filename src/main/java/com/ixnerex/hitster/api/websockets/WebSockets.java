/*
 * Wraps one WebSocketRails dispatcher that joins a chat-room channel and a per-user dialog
 * channel, forwards their new_message events to a MessageListener, and sends or marks messages
 * through trigger events. connect must run first, because the start, send, stop and disconnect
 * methods use the dispatcher it creates. Each stop method relies on its matching start having set
 * the channel and its name. The server URL comes from the system property hitster.ws.url, with a
 * fixed default.
 */
package com.ixnerex.hitster.api.websockets;

import android.util.Log;

import br.net.bmobile.websocketrails.WebSocketRailsChannel;
import br.net.bmobile.websocketrails.WebSocketRailsDataCallback;
import br.net.bmobile.websocketrails.WebSocketRailsDispatcher;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class WebSockets {

    private WebSocketRailsDispatcher dispatcher;
    private WebSocketRailsChannel chatRoomChannel;
    private WebSocketRailsChannel dialogChannel;
    private String chatRoomChannelName;
    private String dialogChannelName;

    public void connect() {
        try {
            dispatcher = new WebSocketRailsDispatcher(new URL(System.getProperty("hitster.ws.url", "http://ws.music-app.example:8080/websocket")));
            dispatcher.connect();
        } catch (Exception e) {
            // Any failure, such as a malformed URL, is rethrown unchecked, so callers have no
            // checked exception to handle.
            throw new RuntimeException(e);
        }
    }

    public void startListenChatRoomChannel(String chatRoomId, final MessageListener listener) {
        // The room id gives the channel name, e.g. room 42 subscribes to chat_room_42. The name is
        // kept so the stop method can unsubscribe the same channel.
        chatRoomChannelName = "chat_room_" + chatRoomId;
        chatRoomChannel = dispatcher.subscribe(chatRoomChannelName);
        // Only new_message events on this channel reach the listener, and their raw data is passed
        // on as received.
        chatRoomChannel.bind("new_message", new WebSocketRailsDataCallback() {
            @Override
            public void onDataAvailable(Object data) {
                listener.onMessage(data);
            }
        });
    }

    public void stopListenChatRoomChenal() {
        // Needs a prior startListenChatRoomChannel, which sets both the name and the channel used
        // here.
        dispatcher.unsubscribe(chatRoomChannelName);
        chatRoomChannel.destroy();
    }

    public void sendChatRoomMessage(String userToken, String chatRoomId, String text, String songId, MessageListener messageListener) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("user_token", userToken);
        map.put("chat_room_id", chatRoomId);
        map.put("text", text);
        map.put("song_id", songId);

        // The fields are nested under a data key, so the event payload is {data: {user_token,
        // chat_room_id, text, song_id}}.
        final Map<String, Map<String, String>> wrapper = new HashMap<String, Map<String, String>>();
        wrapper.put("data", map);

        Log.d("test", "sendChatRoomMessage");

        // Both the success and the failure callback only log the server reply under the tag test.
        dispatcher.trigger("chat_room_message.create", wrapper, new WebSocketRailsDataCallback() {
            @Override
            public void onDataAvailable(Object data) {
                Log.d("test", "" + data);
            }
        }, new WebSocketRailsDataCallback() {
            @Override
            public void onDataAvailable(Object data) {
                Log.d("test", "error" + data);
            }
        });
    }

    public void startListenDialogChannel(String userToken, final MessageListener listener) {
        // The user token itself is the channel name, so each user listens on a channel named after
        // their own token.
        dialogChannelName = userToken;
        dialogChannel = dispatcher.subscribe(dialogChannelName);
        dialogChannel.bind("new_message", new WebSocketRailsDataCallback() {
            @Override
            public void onDataAvailable(Object data) {
                listener.onMessage(data);
            }
        });
    }

    public void sendDialogMessage(String userToken, String dialogId, String text, String songId, MessageListener messageListener) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("user_token", userToken);
        map.put("dialog_id", dialogId);
        map.put("text", text);
        map.put("song_id", songId);

        // Same payload shape as the chat-room message, with dialog_id in place of chat_room_id.
        final Map<String, Map<String, String>> wrapper = new HashMap<String, Map<String, String>>();
        wrapper.put("data", map);

        Log.d("test", "sendDialogMessage");

        dispatcher.trigger("dialog_message.create", wrapper, new WebSocketRailsDataCallback() {
            @Override
            public void onDataAvailable(Object data) {
                Log.d("test", "" + data);
            }
        }, new WebSocketRailsDataCallback() {
            @Override
            public void onDataAvailable(Object data) {
                Log.d("test", "error" + data);
            }
        });
    }

    /**
     * Triggers on the dialog channel rather than on the dispatcher, so startListenDialogChannel
     * must have run first.
     */
    public void markDialogAsRead(String userToken, String dialogId) {
        // the anonymous object holds the event payload
        dialogChannel.trigger("dialog_message.read", new Object() {
            String user_token = userToken;
            String dialog_id = dialogId;
        });
    }

    public void stopListenDialogChannel() {
        // Needs a prior startListenDialogChannel to have set the name and the channel.
        dispatcher.unsubscribe(dialogChannelName);
        dialogChannel.destroy();
    }

    public void disconnect() {
        // Disconnects only when the dispatcher reports the state string connected; any other state
        // leaves it as it is.
        if ("connected".equals(dispatcher.getState()))
            dispatcher.disconnect();
    }

    /**
     * Receives the raw event data from the channel callbacks bound in the start methods.
     */
    public interface MessageListener {
        void onMessage(Object data);
    }

}
