// Stand-in for the websocket-rails Android client (br.net.bmobile.websocketrails), which no registry
// serves: a subscribed channel. See WebSocketRailsDispatcher for the wire format.
package br.net.bmobile.websocketrails;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebSocketRailsChannel {
    final String name;
    final WebSocketRailsDispatcher dispatcher;
    final Map<String, List<WebSocketRailsDataCallback>> callbacks = new ConcurrentHashMap<>();

    WebSocketRailsChannel(String name, WebSocketRailsDispatcher dispatcher) {
        this.name = name;
        this.dispatcher = dispatcher;
        dispatcher.send("websocket_rails.subscribe", null, WebSocketRailsDispatcher.channelData(name), null, null);
    }

    /** Calls {@code callback} with each event of that name the server sends on this channel. */
    public void bind(String eventName, WebSocketRailsDataCallback callback) {
        callbacks.computeIfAbsent(eventName, k -> new CopyOnWriteArrayList<>()).add(callback);
    }

    /** Sends an event on this channel: {@code [name, {"id":n,"channel":<channel>,"data":message}, connection_id]}. */
    public void trigger(String eventName, Object message) {
        dispatcher.send(eventName, name, dispatcher.mapper.valueToTree(message), null, null);
    }

    /** Unsubscribes the channel and drops its callbacks. */
    public void destroy() {
        dispatcher.unsubscribe(name);
    }

    void dispatch(String eventName, String data) {
        List<WebSocketRailsDataCallback> list = callbacks.get(eventName);
        if (list != null) {
            for (WebSocketRailsDataCallback callback : list) {
                callback.onDataAvailable(data);
            }
        }
    }
}
