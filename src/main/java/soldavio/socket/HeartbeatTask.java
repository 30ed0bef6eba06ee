/*
 * Timer task that sends the fixed text type=heartbeat on the manager's current WebSocket each time
 * it runs and logs the outcome.
 */
package soldavio.socket;

import java.util.TimerTask;

import okhttp3.WebSocket;

import soldavio.util.SoldaVioHelper;

public class HeartbeatTask extends TimerTask {
    public final SocketManager manager;

    public HeartbeatTask(SocketManager helper) {
        this.manager = helper;
    }

    @Override
    public void run() {
        String msg = "type=heartbeat";
        SoldaVioHelper.logDebug("socket send message : " + msg);
        // The connection is read afresh on every run, so a socket replaced by ReconnectTask is
        // used; a null connection or socket skips sending.
        SocketConnection connection = manager.connection;
        if (connection != null) {
            WebSocket socket = connection.socket;
            SoldaVioHelper.logDebug((socket != null ? socket.send(msg) : false)
                    ? "socket send message success" : "socket send message failure");
        }
    }
}
