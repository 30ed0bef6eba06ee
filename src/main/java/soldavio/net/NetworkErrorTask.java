/*
 * Runnable that reports a network failure to the task's listener; it shares code 100000 with the
 * other error tasks, so only the message sets them apart.
 */
package soldavio.net;

public class NetworkErrorTask implements Runnable {

    public final HttpRequestTask task;

    public NetworkErrorTask(HttpRequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onFailure(100000, "网络异常，请检查您的网络");
        }
    }
}
