// Stand-in for the websocket-rails Android client (br.net.bmobile.websocketrails), which no registry
// serves; see WebSocketRailsDispatcher for the wire format.
package br.net.bmobile.websocketrails;

public interface WebSocketRailsDataCallback {
    /** {@code data} is a String: the event's data when that is a string, else its JSON text. */
    void onDataAvailable(Object data);
}
