/*
 * Runnable that reports a malformed request URL to the task's listener as failure 100000; it does
 * nothing when no listener is set.
 */
package soldavio.net;

public class MalformedUrlTask implements Runnable {

    public final HttpRequestTask task;

    public MalformedUrlTask(HttpRequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onFailure(100000, "接口错误：MalformedURLException");
        }
    }
}
