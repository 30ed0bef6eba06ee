/*
 * Resumes the caller's flow once the notice step has finished.
 */
package soldavio.action2;

public interface ContinueCallback {
    void onContinue();
}
