/*
 * Handles the reply to a verification-code request from a screen that is both a ContinueCallback
 * and a BaseFragment. On success it closes the progress dialog, toasts that the code was sent and
 * starts a 60-second countdown on the shared UserCallbackHolder. A CodeCountdownListener built
 * around this callback updates the fragment's code button as the countdown runs. On failure it
 * closes the dialog and toasts the server message unchanged.
 */
package soldavio.login;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.activity.BaseFragment;
import soldavio.callback.ResultCallback;
import soldavio.ui.UserCallbackHolder;

public class SendCodeCallback implements ResultCallback {

    /**
     * Must also be a BaseFragment, because both handlers cast it to get its activity.
     */
    public final ContinueCallback listener;
    public final SoldaVioCustomProgressDialog progressDialog;

    public SendCodeCallback(ContinueCallback continueCallback,
                            SoldaVioCustomProgressDialog dialog) {
        listener = continueCallback;
        progressDialog = dialog;
    }

    @Override
    public void onSuccess(Object response) {
        final SoldaVioBaseResponseModel model = (SoldaVioBaseResponseModel)response;

        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        final BaseFragment f = (BaseFragment) listener;
        Toast.makeText(f.activity, "验证码已发送到手机", Toast.LENGTH_SHORT).show();

        // 同时启动60s倒计时
        UserCallbackHolder.instance.startCountdown(60, new CodeCountdownListener(this));
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        final BaseFragment f = (BaseFragment) listener;
        Toast.makeText(f.activity, errorMsg, Toast.LENGTH_SHORT).show();
    }

}
