/*
 * Receives the outcome of the SMS code request sent by ModifyPasswordFragment. Success cancels the
 * dialog, confirms with a toast and starts a countdown on the shared CountdownHelper. A
 * CodeCountdownListener updates the owner's send-code button during that countdown. Failure
 * cancels the dialog and shows the server message.
 */
package soldavio.support;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.util2.CountdownHelper;

public class SendCodeCallback implements HttpResultCallback {
    public final ModifyPasswordFragment owner;
    public final SoldaVioCustomProgressDialog progressDialog;

    public SendCodeCallback(ModifyPasswordFragment owner, SoldaVioCustomProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(Object response) {
        SoldaVioBaseResponseModel model = (SoldaVioBaseResponseModel) response;
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        Toast.makeText(owner.activity, "验证码已发送到手机", Toast.LENGTH_SHORT).show();
        // 60 is passed as the countdown length, and the listener shows each tick's seconds value
        // on the button.
        CountdownHelper.InstanceHolder.INSTANCE.startCountdown(60, new CodeCountdownListener(this));
    }

    @Override
    public void onFail(int error, String msg) {
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        // No countdown starts on failure, so nothing here changes the send-code button.
        Toast.makeText(owner.activity, msg, Toast.LENGTH_SHORT).show();
    }
}
