/*
 * Handles the result of sending a verification SMS from BindPhoneFragment. Success closes the
 * progress dialog, shows a toast and starts a countdown of 60 on the shared CountdownHelper with a
 * CodeCountdownCallback bound to this object. Failure closes the dialog and toasts the server
 * message as it is.
 */
package soldavio.login2;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.util2.CountdownHelper;

public class SendCodeCallback implements HttpResultCallback {

    public final BindPhoneFragment fragment;
    public final SoldaVioCustomProgressDialog progressDialog;

    public SendCodeCallback(BindPhoneFragment fragment, SoldaVioCustomProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(Object result) {
        SoldaVioBaseResponseModel responseModel = (SoldaVioBaseResponseModel) result;
        if ( progressDialog.isShowing() ) {
            progressDialog.cancel();
        }
        Toast.makeText(fragment.activity, "验证码已发送到手机", Toast.LENGTH_SHORT).show();

        // 60 is the starting count; CodeCountdownCallback keeps the code button disabled on each
        // tick, so another SMS cannot be requested until onFinish re-enables it.
        CountdownHelper.InstanceHolder.INSTANCE.startCountdown(60, new CodeCountdownCallback(this));
    }

    @Override
    public void onFail(int errCode, String message) {
        if ( progressDialog.isShowing() ) {
            progressDialog.cancel();
        }
        // The server message is shown without a prefix, unlike the bind and unbind callbacks.
        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
    }
}
