/*
 * A single callback, run when a dialog's flow should move on.
 */
package soldavio.dialog;

// 处理dialog后续事件回调接口
public interface ContinueListener {
    void onContinue();
}
