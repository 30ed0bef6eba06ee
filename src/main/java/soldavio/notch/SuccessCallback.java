/*
 * Callback that receives a single JSON string when an operation succeeds.
 */
package soldavio.notch;

public interface SuccessCallback {
    void onSuccess(String json);
}
