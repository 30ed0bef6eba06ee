/*
 * Receives a request's final result: a typed payload on success, or an error code and message on
 * failure.
 */
package soldavio.callback;

public interface HttpResultCallback<T> {
    /**
     * 请求成功
     */
    void onSuccess(T data);

    /**
     * 请求失败
     */
    void onFail(int err, String msg);
}
