/*
 * Passes a response body to the request task's listener. An empty or null body becomes failure
 * 100002; any other body goes to onSuccess unparsed.
 */
package soldavio.net;

import android.text.TextUtils;

public class ResponseParseTask implements Runnable {

    public final HttpRequestTask task;
    public final String body;

    public ResponseParseTask(HttpRequestTask task, String body) {
        this.task = task;
        this.body = body;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(body)) {
            if (task.listener != null) {
                task.listener.onFailure(100002, "响应数据转换失败");
            }
        } else {
            // Both branches skip the call when no listener is set.
            if (task.listener != null) {
                task.listener.onSuccess(body);
            }
        }
    }
}
