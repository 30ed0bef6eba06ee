/*
 * Handles the reply after a login code is sent to a phone. On success it closes the progress
 * dialog and builds a PhoneCodeLoginFragment that carries the phone under the "phone" argument. It
 * then starts a 60-second countdown on the shared holder, shows the new fragment and toasts that
 * the code was sent. On failure it closes the dialog and toasts the server message.
 */
package soldavio.login;

import android.app.Fragment;
import android.os.Bundle;
import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.ResultCallback;
import soldavio.ui.UserCallbackHolder;

/**
 *
 * 发送验证码回调
 */
public class VerifyCodeSendCallback implements ResultCallback {

    public final LoginHostFragment host;
    public final SoldaVioCustomProgressDialog progressDialog;
    /**
     * Passed on to the next fragment, so that screen knows which number the code went to.
     */
    public final String phone;

    public VerifyCodeSendCallback(LoginHostFragment host,
                             SoldaVioCustomProgressDialog dialog, String phone) {
        this.host = host;
        this.progressDialog = dialog;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Object response) {
        final SoldaVioBaseResponseModel model = (SoldaVioBaseResponseModel)response;

        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        Fragment f = new PhoneCodeLoginFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        f.setArguments(args);
        // Started with a null listener, so nothing here reacts to ticks; the countdown is held by
        // the shared UserCallbackHolder instance, not by this callback.
        UserCallbackHolder.instance.startCountdown(60, null);
        host.showFragment(f, true);
        Toast.makeText(host.activity, "验证码已发送到手机", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        Toast.makeText(
                host.activity, errorMsg,
                Toast.LENGTH_SHORT
        ).show();

    }

}
