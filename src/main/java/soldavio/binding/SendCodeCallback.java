/*
 * Receives the result of sending a verification SMS from BindPhoneFragment. Both outcomes close
 * the progress dialog and show a toast. Only success starts the shared countdown with a
 * CodeCountdownCallback, which keeps the code button disabled until the count runs out.
 */
package soldavio.binding;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.net.ResultCallback;
import soldavio.notch.DefaultNotchHelper;

public class SendCodeCallback implements ResultCallback {
    public final BindPhoneFragment fragment;
    public final SoldaVioCustomProgressDialog progressDialog;

    @Override
    public void onSuccess(Object data) {
        SoldaVioBaseResponseModel response = (SoldaVioBaseResponseModel) data;
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        Toast.makeText(fragment.activity, "验证码已发送到手机", Toast.LENGTH_SHORT).show();
        // 60 is passed as the starting count. A failed send starts no countdown, so the button
        // stays usable for another try.
        DefaultNotchHelper.instance.startCountdown(60, new CodeCountdownCallback(this));
    }

    public SendCodeCallback(BindPhoneFragment bindPhoneFragment, SoldaVioCustomProgressDialog progressDialog) {
        this.fragment = bindPhoneFragment;
        this.progressDialog = progressDialog;
    }


    @Override
    public void onFail(int code, String message) {
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // The server message is shown as it is, without the prefix the bind and unbind callbacks
        // add.
        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
    }
}
