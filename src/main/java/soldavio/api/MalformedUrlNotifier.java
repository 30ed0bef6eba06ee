/*
 * Runnable that reports a badly formed request address to the request's raw callback as failure
 * 100000 with a fixed message. It does nothing if the callback is null.
 */
package soldavio.api;

/**
 * 地址格式错误通知
 */
public class MalformedUrlNotifier implements Runnable {
    public final HttpRequestTask request;

    public MalformedUrlNotifier(HttpRequestTask request) {
        this.request = request;
    }

    @Override
    public void run() {
        RawResponseCallback callback = request.callback;
        if (callback != null) {
            callback.onFailure(100000, "接口错误：MalformedURLException");
        }
    }
}
