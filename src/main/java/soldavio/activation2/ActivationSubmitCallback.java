/*
 * Takes the server's result of an activation code submission and closes the progress dialog either
 * way. Success also closes the code dialog and continues login. Failure leaves the code dialog
 * open and passes the error text to onFailure.
 */
package soldavio.activation2;

import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

/** 激活验证服务器回调接口 */
public class ActivationSubmitCallback implements HttpResultCallback {

    public final ActivationDialogListener listener;
    public final SoldaVioCustomProgressDialog progressDialog;

    public ActivationSubmitCallback(final ActivationDialogListener listener,
                             final SoldaVioCustomProgressDialog progressDialog) {
        this.listener       = listener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(final Object response) {
        // 关闭进度框和激活码输入框
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if (listener.dialog.isShowing()) {
            listener.dialog.cancel();
        }

        // The continuation is reached through listener.checker, so the dialog listener must carry
        // the status callback that owns it. A null continuation is skipped.
        final ContinueLoginListener checkCallback = this.listener.checker.callback;
        if (null != checkCallback) {
            checkCallback.onContinueLogin();
        }
    }

    @Override
    public void onFail(final int errCode, final String error) {
        SoldaVioHelper.logDebug("激活失败：" + error);
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        final ContinueLoginListener checkCallback = this.listener.checker.callback;
        if (null != checkCallback) {
            checkCallback.onFailure(error);
        }
    }
}
