/*
 * Runnable that reports a network failure to the request's raw callback as code 100000 with a
 * fixed message asking the user to check the network. A null callback is skipped.
 */
package soldavio.api;

/**
 * 网络错误通知
 */
public class NetworkErrorNotifier implements Runnable {
    public final HttpRequestTask request;

    public NetworkErrorNotifier(HttpRequestTask request) {
        this.request = request;
    }

    @Override
    public void run() {
        RawResponseCallback callback = request.callback;
        if (callback != null) {
            callback.onFailure(100000, "网络异常，请检查您的网络");
        }
    }
}
