/*
 * Mutable holder for one WebSocket session: its URL, listener, a default OkHttpClient and the live
 * socket, which starts null and is replaced on each reconnect.
 */
package soldavio.socket;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class SocketConnection {
    public String url;
    public WebSocketListener listener;
    public OkHttpClient client;
    public WebSocket socket;

    public SocketConnection(String url, WebSocketListener listener) {
        this.url = url;
        this.listener = listener;
        this.client = new OkHttpClient.Builder()
                .build();
    }
}
