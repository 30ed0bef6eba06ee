/*
 * Handles the server's answer on whether activation is needed before login. An activation value of
 * "1" opens a single-button code dialog; any other value, or a failed request, lets login
 * continue.
 */
package soldavio.activation2;

import android.app.Activity;

import com.soldavio.okjoysdk.entity.response.SoldaVioActivationResponseModel;
import com.soldavio.okjoysdk.view.dialog.SoldaVioActivationCodeDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

// 激活状态回调处理
public final class ActivationStatusCallback implements HttpResultCallback {
    public final Activity activity;
    public final String code;
    public final ContinueLoginListener callback;

    public ActivationStatusCallback(final Activity activity,
                             final String code,
                             final ContinueLoginListener callback) {
        this.activity = activity;
        this.code     = code;
        this.callback = callback;
    }

    /**
     * Expects a SoldaVioActivationResponseModel with non-null data and activation value, otherwise
     * a ClassCastException or NullPointerException. The listener is attached after show(). This
     * path calls no continuation; ActivationSubmitCallback does that later.
     */
    @Override
    public void onSuccess(final Object result) {
        final SoldaVioActivationResponseModel response = (SoldaVioActivationResponseModel) result;
        if (response.data.getActivation().equals("1")) {
            SoldaVioActivationCodeDialog codeDialog = new SoldaVioActivationCodeDialog(this.activity);
            codeDialog.singleButtonMode = true;
            codeDialog.show();
            codeDialog.listener = new ActivationDialogListener(this, codeDialog);
        }
        else {
            if (null != this.callback) {
                this.callback.onContinueLogin();
            }
        }
    }

    /**
     * A failed check never blocks login: the error is only logged and login continues.
     */
    @Override
    public void onFail(final int errCode, final String error) {
        SoldaVioHelper.logDebug("获取是否需要激活接口错误：" + error);
        if (null != this.callback) {
            this.callback.onContinueLogin();
        }
    }
}
