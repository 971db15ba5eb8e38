// Stand-in for the websocket-rails Android client (br.net.bmobile.websocketrails), which no registry
// serves: a real client over a WebSocket (org.java-websocket), speaking websocket-rails' JSON frames.
//
// Wire format (every frame is a JSON text message):
//  - The URL given (http:// or https://) is opened as ws:// or wss:// with the same host, port and path.
//  - Client -> server, one event per frame: [name, attrs, connection_id], attrs = {"id": n, "channel": c, "data": d}
//    (n: a number unique per connection; c: null for dispatcher events; connection_id: the one the server
//    sent in client_connected). Frames are held back until client_connected has arrived.
//      subscribe(ch):          ["websocket_rails.subscribe",   {"id":n,"channel":null,"data":{"channel":ch}}, cid]
//      unsubscribe / destroy:  ["websocket_rails.unsubscribe", {"id":n,"channel":null,"data":{"channel":ch}}, cid]
//      trigger(name, data, ok, err): [name, {"id":n,"channel":null,"data":D}, cid], where D is the "data" entry of
//                              `data` when `data` is an object that has one (as websocket-rails clients read it),
//                              else `data` itself, as Jackson writes it
//      channel.trigger(name, m): [name, {"id":n,"channel":ch,"data":m}, cid]
//      answer to a ping:       ["websocket_rails.pong", {"id":n,"channel":null,"data":{}}, cid]
//  - Server -> client: a JSON array of events, each [name, attrs] (a single [name, attrs] is read too),
//    attrs = {"id":..., "channel":..., "data":..., "success":..., "result":...}:
//      ["client_connected", {"data":{"connection_id":"<cid>"}}]   first; the state becomes "connected"
//      ["websocket_rails.ping", {}]                               the client answers with a pong
//      [name, {"id":n, "result":true, "success":true|false, "data":...}]
//                                  result of the client's event n: calls its success or failure callback
//      [name, {"channel":ch, "data":...}]   calls the callbacks bound to `name` on channel ch
//    Other events are ignored. Callbacks get a String, on the socket's thread: "data" itself when it is a
//    string (the server sends messages as JSON strings), else the JSON text of "data".
package br.net.bmobile.websocketrails;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class WebSocketRailsDispatcher {
    final ObjectMapper mapper = new ObjectMapper()
        .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
        .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
    final URI uri;
    final AtomicInteger ids = new AtomicInteger();
    final Map<String, WebSocketRailsChannel> channels = new ConcurrentHashMap<>();
    final Map<Integer, WebSocketRailsDataCallback[]> results = new ConcurrentHashMap<>();
    final List<String> held = new ArrayList<>();
    volatile String state = "disconnected";
    volatile String connectionId;
    WebSocketClient socket;

    public WebSocketRailsDispatcher(URL url) {
        uri = URI.create(url.toString().replaceFirst("^http", "ws"));
    }

    /** Opens the socket in the background; events sent before it is connected wait for it. */
    public void connect() {
        state = "connecting";
        socket = new WebSocketClient(uri) {
            @Override public void onOpen(ServerHandshake handshake) {}

            @Override public void onMessage(String message) {
                receive(message);
            }

            @Override public void onClose(int code, String reason, boolean remote) {
                state = "disconnected";
            }

            @Override public void onError(Exception e) {
                state = "disconnected";
            }
        };
        socket.connect();
    }

    public void disconnect() {
        state = "disconnected";
        if (socket != null) socket.close();
    }

    /** "disconnected", "connecting" or "connected". */
    public String getState() {
        return state;
    }

    public WebSocketRailsChannel subscribe(String channelName) {
        return channels.computeIfAbsent(channelName, name -> new WebSocketRailsChannel(name, this));
    }

    public void unsubscribe(String channelName) {
        if (channels.remove(channelName) != null) {
            send("websocket_rails.unsubscribe", null, channelData(channelName), null, null);
        }
    }

    public void trigger(String eventName, Object data, WebSocketRailsDataCallback success, WebSocketRailsDataCallback failure) {
        JsonNode node = mapper.valueToTree(data);
        send(eventName, null, node != null && node.isObject() && node.has("data") ? node.get("data") : node, success, failure);
    }

    static JsonNode channelData(String channel) {
        ObjectNode data = new ObjectMapper().createObjectNode();
        data.put("channel", channel);
        return data;
    }

    void send(String name, String channel, JsonNode data, WebSocketRailsDataCallback success, WebSocketRailsDataCallback failure) {
        int id = ids.incrementAndGet();
        if (success != null || failure != null) {
            results.put(id, new WebSocketRailsDataCallback[]{success, failure});
        }
        ObjectNode attrs = mapper.createObjectNode();
        attrs.put("id", id);
        attrs.put("channel", channel);
        attrs.set("data", data);
        ArrayNode frame = mapper.createArrayNode().add(name).add(attrs);
        synchronized (held) {
            if (connectionId == null) {
                held.add(frame.toString());
                return;
            }
        }
        write(frame.toString());
    }

    void write(String frame) {
        // the connection id is known only now, when the frame leaves
        String text = frame.substring(0, frame.length() - 1) + "," + mapper.getNodeFactory().textNode(connectionId) + "]";
        if (socket != null && socket.isOpen()) socket.send(text);
    }

    void receive(String message) {
        JsonNode frame;
        try {
            frame = mapper.readTree(message);
        } catch (Exception e) {
            return;
        }
        if (frame == null || !frame.isArray() || frame.size() == 0) return;
        if (frame.get(0).isTextual()) {
            event(frame);
        } else {
            for (JsonNode event : frame) event(event);
        }
    }

    void event(JsonNode event) {
        String name = event.path(0).asText();
        JsonNode attrs = event.path(1);
        JsonNode data = attrs.path("data");
        String text = data.isMissingNode() ? "null" : data.isTextual() ? data.asText() : data.toString();
        if ("client_connected".equals(name)) {
            List<String> frames;
            synchronized (held) {
                connectionId = data.path("connection_id").asText();
                state = "connected";
                frames = new ArrayList<>(held);
                held.clear();
            }
            for (String frame : frames) write(frame);
        } else if ("websocket_rails.ping".equals(name)) {
            send("websocket_rails.pong", null, mapper.createObjectNode(), null, null);
        } else if (attrs.path("result").asBoolean(false)) {
            WebSocketRailsDataCallback[] callbacks = results.remove(attrs.path("id").asInt());
            if (callbacks != null) {
                WebSocketRailsDataCallback callback = callbacks[attrs.path("success").asBoolean(false) ? 0 : 1];
                if (callback != null) callback.onDataAvailable(text);
            }
        } else if (attrs.hasNonNull("channel")) {
            WebSocketRailsChannel channel = channels.get(attrs.get("channel").asText());
            if (channel != null) channel.dispatch(name, text);
        }
    }
}
