/*
 * Runnable that reports an HTTP error to a request's raw callback as failure 100000, with the
 * error code appended to the message. For example, 500 gives a message ending in 500.
 */
package soldavio.api;

/**
 * API错误通知
 */
public class ApiErrorNotifier implements Runnable {
    public final HttpRequestTask request;
    public final int errorCode;

    public ApiErrorNotifier(HttpRequestTask request, int errorCode) {
        this.request = request;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // The callback is read when the task runs, and nothing happens if it is null.
        RawResponseCallback callback = request.callback;
        if (callback != null) {
            callback.onFailure(100000, "接口错误：" + errorCode);
        }
    }
}
