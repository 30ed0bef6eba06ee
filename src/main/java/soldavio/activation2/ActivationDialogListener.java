/*
 * Pairs the activation status callback with the code dialog it opened, so ActivationSubmitCallback
 * can close that dialog and reach the caller's ContinueLoginListener through checker.callback.
 */
package soldavio.activation2;

import com.soldavio.okjoysdk.view.dialog.SoldaVioActivationCodeDialog;

// 监听激活码输入框按钮事件
public class ActivationDialogListener implements SoldaVioActivationCodeDialog.ActivationCodeListener {
    public final ActivationStatusCallback checker;
    public final SoldaVioActivationCodeDialog dialog;

    public ActivationDialogListener(final ActivationStatusCallback checker,
                             final SoldaVioActivationCodeDialog dialog) {
        this.checker = checker;
        this.dialog  = dialog;
    }
}
