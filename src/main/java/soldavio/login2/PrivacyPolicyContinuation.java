/*
 * Forwards the user's agreement to the listener stored in a PrivacyPolicyDialogListener.
 */
package soldavio.login2;

import soldavio.dialog.ContinueListener;

// 同意隐私协议后，交给 privacyListener 继续初始化
public class PrivacyPolicyContinuation implements ContinueListener {
    public final PrivacyPolicyDialogListener listener;

    public PrivacyPolicyContinuation(PrivacyPolicyDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onContinue() {
        // A null privacyListener turns agreeing into a no-op rather than a crash.
        if (null != listener.privacyListener) {
            listener.privacyListener.onContinue();
        }
    }
}
