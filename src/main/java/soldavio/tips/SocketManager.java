/*
 * Singleton WebSocket listener for the tips connection, with its own connection, counters and
 * timers. On open it sends a report message for the logged-in user and resets retries. Close codes
 * 1001 to 1015 and transport failures schedule ReconnectTask after a delay. disconnect closes with
 * code 1000, nulls the client and stops all timers. Network state for the retry delay comes from
 * NotchHelper.getNetworkType.
 */
package soldavio.tips;

import android.content.Context;
import android.text.TextUtils;

import com.soldavio.okjoysdk.app.SoldaVioSdkApplication;
import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import soldavio.notch.NotchHelper;
import soldavio.util.SoldaVioHelper;

/**
 * <p>
 *   提示信息的socket管理类
 * </p>
 *
 */
public class SocketManager extends WebSocketListener {
    public static SocketManager instance;
    public Context appContext = SoldaVioSdkApplication.getAppContext();

    public SocketConnection connection;
    public List<Integer> retryCodes = new ArrayList<>();

    // Websocket重连定时器
    public Timer reconnectTimer;
    public TimerTask reconnectTask;
    /**
     * Retry cap; only attempts made while the network is available increase retryCount, and a
     * successful open resets it to zero.
     */
    public int maxRetries;
    public int retryCount;

    public Timer heartbeatTimer;
    public TimerTask heartbeatTask;

    public SocketManager() {
        // Every code from 1001 to 1015 reconnects; 1000, used by disconnect, and application codes
        // such as 4000 end the session.
        retryCodes.add(1001);
        retryCodes.add(1002);
        retryCodes.add(1003);
        retryCodes.add(1004);
        retryCodes.add(1005);
        retryCodes.add(1006);
        retryCodes.add(1007);
        retryCodes.add(1008);
        retryCodes.add(1009);
        retryCodes.add(1010);
        retryCodes.add(1011);
        retryCodes.add(1012);
        retryCodes.add(1013);
        retryCodes.add(1014);
        retryCodes.add(1015);

        maxRetries = Integer.MAX_VALUE;
        retryCount = 0;
    }

    /**
     * 获取实例对象
     *
     * @return - 实例对象
     */
    public static SocketManager getInstance() {
        // Built lazily on the first call; afterwards the static field returns the same object.
        if (instance == null) {
            synchronized (SocketManager.class) {
                instance = new SocketManager();
            }
        }
        return instance;
    }

    /**
     * 关闭Socket连接
     */
    public void disconnect() {
        if (connection != null) {
            if (connection.socket != null) {
                // Closing with 1000 leads to an onClosed that takes the normal-close branch.
                connection.socket.close(1000, null);
            }
            if (connection.client != null) {
                // The null client makes onFailure skip scheduling a reconnect after this shutdown.
                connection.client = null;
            }
        }

        cancelTimers();
        cancelRetry();
    }

    public final void cancelTimers() {
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            // Nulling the fields after cancel lets later calls skip work and lets new timers be
            // created.
            heartbeatTask = null;
        }
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    public final void cancelRetry() {
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
        if (reconnectTask != null) {
            reconnectTask.cancel();
            reconnectTask = null;
        }
    }

    /**
     * The offline branch waits 10 seconds without counting; the online branch waits 3 seconds and
     * increments retryCount. Three failed online attempts leave retryCount at 3, and any number of
     * offline waits leaves it unchanged.
     */
    public final void scheduleReconnect() {
        if (retryCount < maxRetries) {
            int delay;
            if (NotchHelper.getNetworkType(appContext).equals("unavailable")) {
                delay = 10;
                SoldaVioHelper.logDebug("socket connect retry, but no network");
            } else {
                delay = 3;
                retryCount++;
                SoldaVioHelper.logDebug("socket connect retry");
            }
            // Clearing the old timer first leaves only the newest reconnect pending, and a new
            // Timer is needed because a cancelled one cannot schedule.
            cancelRetry();
            reconnectTask = new ReconnectTask(this);
            reconnectTimer = new Timer();
            // For example, a delay of 10 becomes 10000 ms.
            reconnectTimer.schedule(reconnectTask, delay * 1000);
        } else {
            SoldaVioHelper.logDebug("socket stop connect retry");
            cancelRetry();
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        SoldaVioHelper.logDebug("WebSocketListener onOpen");

        SoldaVioUserModel loginData = SoldaVioCurrentUserManager.getUser(appContext);
        // With no logged-in user, disconnect closes the socket and cancels any retry.
        if(null == loginData){
            disconnect();
            return;
        }

        SoldaVioBaseRequestData requestData = new ReportRequestData(
                this,
                appContext,
                loginData
        );
        String post = SoldaVioHelper.buildQueryString(requestData.getBaseRequestMap());
        // The type=report prefix is a literal here, so the request data supplies only the query
        // string; a query of userid=42 gives type=report&userid=42.
        String msg = ("type=report&" + post).trim();
        SoldaVioHelper.logDebug("socket send message : " + msg);
        if (connection != null) {
            WebSocket socket = connection.socket;
            SoldaVioHelper.logDebug((socket != null ? socket.send(msg) : false)
                    ? "socket send message success" : "socket send message failure");
        }

        // Reset after each successful open so an earlier run of failures does not shrink the next
        // retry budget.
        maxRetries = Integer.MAX_VALUE;
        retryCount = 0;
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        SoldaVioHelper.logDebug("WebSocketListener onClosing code = " + code + " reason = " + reason);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        SoldaVioHelper.logDebug("WebSocketListener onClosed code = " + code + " reason = " + reason);

        // Only listed codes reconnect; every other code is logged as a normal close.
        if (retryCodes.contains(code)) {
            SoldaVioHelper.logDebug("socket reconnect");
            scheduleReconnect();
        } else {
            SoldaVioHelper.logDebug("socket close normal");
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        SoldaVioHelper.logDebug("WebSocketListener onFailure: " + t.toString());
        // A transport failure schedules a reconnect unless disconnect() has already dropped the client.
        if (connection == null || connection.client != null) {
            scheduleReconnect();
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        String info = "WebSocketListener onMessage text: ";
        // Text messages are logged and nothing else; null or empty text logs a placeholder.
        if (TextUtils.isEmpty(text)) {
            info += "text is empty";
        } else {
            info += text;
        }
        SoldaVioHelper.logDebug(info);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        SoldaVioHelper.logDebug("WebSocketListener onMessage bytes");
    }
}
