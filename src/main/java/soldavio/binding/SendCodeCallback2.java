/*
 * Handles the result of a code resend from PhoneCodeLoginFragment. On success it cancels the
 * dialog, toasts and restarts the shared 60-second countdown with a CountdownListener that updates
 * this fragment's resend button. On failure it cancels the dialog and toasts the server message.
 */
package soldavio.binding;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.net.ResultCallback;
import soldavio.notch.DefaultNotchHelper;

public class SendCodeCallback2 implements ResultCallback {
    public final PhoneCodeLoginFragment phoneFragment;
    public final SoldaVioCustomProgressDialog progressDialog;

    @Override
    public void onSuccess(Object obj) {
        SoldaVioBaseResponseModel resultBean = (SoldaVioBaseResponseModel) obj;

        if (progressDialog.isShowing()) progressDialog.cancel();

        // 发送短信验证码成功，开始倒计时
        Toast.makeText(phoneFragment.activity, "验证码已发送到手机", Toast.LENGTH_SHORT).show();
        // The listener keeps a reference to this callback, and through it the fragment, for the
        // whole 60 seconds.
        DefaultNotchHelper.instance.start(60, new CountdownListener(this));
    }

    @Override
    public void onFail(int code, String message) {
        if (progressDialog.isShowing()) progressDialog.cancel();
        Toast.makeText(phoneFragment.activity, message, Toast.LENGTH_SHORT).show();
    }

    public SendCodeCallback2(PhoneCodeLoginFragment phoneFragment, SoldaVioCustomProgressDialog progressDialog) {
        this.phoneFragment = phoneFragment;
        this.progressDialog = progressDialog;
    }
}
