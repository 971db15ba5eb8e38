// Stand-in backend (not the real service): the websocket-rails side of the stand-in server, for
// radio chat rooms and dialogs, on its own loopback port (any path, e.g. /websocket).
//
// Wire format (the client stand-in's, stubs/java/br/net/bmobile/websocketrails):
//   client -> server, one event per frame: [event_name, {"id": n, "channel": c, "data": d}, connection_id]
//     ["websocket_rails.subscribe",   {"data": {"channel": "<name>"}, ...}, cid]
//     ["websocket_rails.unsubscribe", {"data": {"channel": "<name>"}, ...}, cid]
//     ["chat_room_message.create", {"data": {"user_token", "chat_room_id", "text", "song_id"}, ...}, cid]
//     ["dialog_message.create",    {"data": {"user_token", "dialog_id", "text", "song_id"}, ...}, cid]
//     ["dialog_message.read",      {"data": {"user_token", "dialog_id"}, ...}, cid]
//     "websocket_rails.pong" and unknown events are ignored.
//   server -> client, a frame holding one event: [[event_name, attrs]]
//     on connect:      ["client_connected", {"data": {"connection_id": "<id>"}}]
//     channel event:   ["new_message", {"channel": "<name>", "data": "<JSON string of the message>"}]
//                      channels: "chat_room_<chat_room_id>" (a ChatRoomMessage) and the user's
//                      authentication token (a DialogMessage, sent to both participants)
//     trigger result:  ["<event_name>", {"id": n, "result": true, "success": true|false, "data": result}]
//                      (result = the stored message as a JSON string, or {"message": "<why>"} on failure)
package com.ixnerex.hitster.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class ChatSocket extends WebSocketServer {
    private final StandInServer server;
    private final Map<String, Set<WebSocket>> channels = new ConcurrentHashMap<>();
    private final AtomicInteger connections = new AtomicInteger();
    private final CountDownLatch started = new CountDownLatch(1);

    ChatSocket(StandInServer server) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.server = server;
        setDaemon(true);
        setReuseAddr(true);
    }

    void startOnFreePort() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("websocket server did not start");
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String id = "c" + connections.incrementAndGet();
        conn.setAttachment(id);
        send(conn, "client_connected", StandInServer.object().put("connection_id", id), StandInServer.object());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        channels.values().forEach(set -> set.remove(conn));
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonNode frame;
        try {
            frame = StandInServer.JSON.readTree(message);
        } catch (Exception e) {
            return;
        }
        if (frame == null || !frame.isArray() || frame.size() == 0) return;
        String event = frame.get(0).asText();
        JsonNode data = frame.path(1).has("data") ? frame.path(1).get("data") : frame.path(1);
        JsonNode meta = frame.path(1);
        switch (event) {
            case "websocket_rails.subscribe":
                if (data.hasNonNull("channel")) channels.computeIfAbsent(data.get("channel").asText(), k -> ConcurrentHashMap.newKeySet()).add(conn);
                break;
            case "websocket_rails.unsubscribe":
                if (data.hasNonNull("channel") && channels.containsKey(data.get("channel").asText())) channels.get(data.get("channel").asText()).remove(conn);
                break;
            case "chat_room_message.create":
            case "dialog_message.create":
            case "dialog_message.read":
                trigger(conn, event, data, meta);
                break;
            default:
                break;
        }
    }

    private void trigger(WebSocket conn, String event, JsonNode data, JsonNode meta) {
        RestApi api = server.api();
        JsonNode result = null;
        String failure = null;
        try {
            synchronized (server.store) {
                ObjectNode user = api.userByToken(data.path("user_token").asText(null));
                if (user == null) throw new StandInServer.Fail(401, "unauthorized", "Unknown user_token");
                String text = data.path("text").asText(null), song = data.path("song_id").asText(null);
                if (event.equals("chat_room_message.create")) {
                    String room = data.path("chat_room_id").asText("");
                    String json = StandInServer.JSON.writeValueAsString(api.chatMessage(api.addChatMessage(user, room, text, song)));
                    push("chat_room_" + room, json);
                    result = StandInServer.JSON.getNodeFactory().textNode(json);
                } else if (event.equals("dialog_message.create")) {
                    ObjectNode m = api.addDialogMessage(user, data.path("dialog_id").asText(""), text, song);
                    String json = StandInServer.JSON.writeValueAsString(api.dialogMessage(m));
                    ObjectNode dialog = server.store.get("dialogs", m.get("dialog_id").asText());
                    for (String side : new String[]{"user_a", "user_b"}) {
                        push(server.store.get("users", dialog.get(side).asText()).get("authentication_token").asText(), json);
                    }
                    result = StandInServer.JSON.getNodeFactory().textNode(json);
                } else {
                    api.markDialogRead(user, data.path("dialog_id").asText(""));
                    result = StandInServer.object();
                }
            }
        } catch (StandInServer.Fail f) {
            failure = f.getMessage();
        } catch (Exception e) {
            failure = String.valueOf(e);
        }
        if (meta.isObject() && meta.has("id")) {
            ObjectNode replyMeta = StandInServer.object().put("result", true).put("success", failure == null);
            replyMeta.set("id", meta.get("id"));
            send(conn, event, failure == null ? result : StandInServer.object().put("message", failure), replyMeta);
        }
    }

    /** Sends ["new_message", {"channel": channel, "data": json}] to every subscriber of the channel. */
    private void push(String channel, String json) {
        for (WebSocket conn : channels.getOrDefault(channel, Set.of())) {
            send(conn, "new_message", StandInServer.JSON.getNodeFactory().textNode(json), StandInServer.object().put("channel", channel));
        }
    }

    private static void send(WebSocket conn, String event, JsonNode data, JsonNode meta) {
        ObjectNode attrs = ((ObjectNode) meta).deepCopy();
        attrs.set("data", data);
        ArrayNode frame = StandInServer.array().add(event).add(attrs);
        if (conn.isOpen()) conn.send(StandInServer.array().add(frame).toString());
    }
}
