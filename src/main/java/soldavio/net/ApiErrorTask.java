/*
 * Runnable that reports an unexpected HTTP status to the request task's listener as failure
 * 100000, with the status appended to the message.
 */
package soldavio.net;

public class ApiErrorTask implements Runnable {

    public final HttpRequestTask task;
    public final int code;

    public ApiErrorTask(HttpRequestTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onFailure(100000, "接口错误：" + code);
        }
    }
}
