/*
 * Receives the raw outcome of an HTTP call: the reply body on success, or an error code and
 * message on failure.
 */
package soldavio.callback;

public interface HttpResponseCallback {
    /**
     * 响应成功
     */
    void onSuccess(String data);

    /**
     * 响应失败
     */
    void onFailure(int err, String msg);
}
