/*
 * Receives a request's outcome either as raw response text on success or as an error code and
 * message on failure.
 */
package soldavio.api;

/**
 * http响应的原始内容的回调接口
 */
public interface RawResponseCallback {
    void onSuccess(String json);
    void onFailure(int errCode, String errMsg);
}
