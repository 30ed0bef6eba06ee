/*
 * Timer task that reopens the manager's WebSocket by replaying the previous socket's request
 * through the same client and listener, then stores the new socket on the connection.
 */
package soldavio.socket;

import java.util.TimerTask;

import okhttp3.Request;

public class ReconnectTask extends TimerTask {
    public final SocketManager manager;

    public ReconnectTask(SocketManager helper) {
        this.manager = helper;
    }

    @Override
    public void run() {
        SocketConnection connection = manager.connection;
        // Without a previous socket there is no request to replay, so the task does nothing.
        if (connection != null && connection.socket != null) {
            Request request = connection.socket.request();

            connection.socket = connection.client.newWebSocket(request, connection.listener);
        }
    }
}
