/*
 * Outcomes of the activation step: continue login, fail with a message, or cancel.
 */
package soldavio.activation2;

public interface ContinueLoginListener {
    void onContinueLogin();
    void onFailure(final String message);
    void onCancel();
}
