/*
 * Turns a dialog's cancel event into ContinueListener.onContinue, so cancelling resumes the
 * following flow. With a null listener, cancelling does nothing.
 */
package soldavio.dialog;

import android.content.DialogInterface;

// dialog取消时继续后面流程
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ContinueListener listener;

    public DialogCancelListener(final ContinueListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        if (null != this.listener) {
            this.listener.onContinue();
        }
    }
}
