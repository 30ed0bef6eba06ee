/*
 * Outcomes of this package's activation step: continue login, fail with a message, or cancel.
 */
package soldavio.gamepoint;

public interface ContinueLoginListener {
    void onContinueLogin();
    void onFailure(final String message);
    void onCancel();
}
