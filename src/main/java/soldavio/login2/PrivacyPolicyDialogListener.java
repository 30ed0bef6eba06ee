/*
 * Carries the context and consent listener that the privacy dialog's handlers need. Both are fixed
 * at construction, and privacyListener may be null, which PrivacyPolicyContinuation checks.
 */
package soldavio.login2;

import android.content.Context;

import com.soldavio.okjoysdk.view.dialog.SoldaVioPrivacyPolicyDialog;

// 隐私协议弹窗的按钮事件所需数据
public class PrivacyPolicyDialogListener implements SoldaVioPrivacyPolicyDialog.PolicyListener {
    public final Context context;
    public final LoginFlags.PrivacyListener privacyListener;

    public PrivacyPolicyDialogListener(Context context, LoginFlags.PrivacyListener privacyListener) {
        this.context = context;
        this.privacyListener = privacyListener;
    }
}
