/*
 * Handles the reply to the SMS code request sent from MainLoginFragment. On success it opens
 * PhoneCodeLoginFragment for the same phone number; on failure it shows the server's message. The
 * progress dialog is cancelled in both cases.
 */
package soldavio.login2;

import android.os.Bundle;
import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.util2.CountdownHelper;

public class SendCodeCallback2 implements HttpResultCallback {

    public final MainLoginFragment loginFragment;
    public final SoldaVioCustomProgressDialog progressDialog;
    public final String phone;

    public SendCodeCallback2(MainLoginFragment loginFragment, SoldaVioCustomProgressDialog progressDialog, String phone) {
        this.loginFragment = loginFragment;
        this.progressDialog = progressDialog;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast throws ClassCastException if the parser delivers any other type.
        SoldaVioBaseResponseModel responseModel = (SoldaVioBaseResponseModel) response;

        // isShowing keeps a dialog that is already gone from being cancelled again.
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        PhoneCodeLoginFragment phoneCodeLoginFragment = new PhoneCodeLoginFragment();
        Bundle bundle = new Bundle();
        // The phone goes to the next screen as the "phone" argument, which must be set before the
        // fragment is shown.
        bundle.putString("phone", phone);
        phoneCodeLoginFragment.setArguments(bundle);

        // The shared countdown is started with 60 and no listener before the code-entry screen is
        // shown.
        CountdownHelper.InstanceHolder.INSTANCE.startCountdown(60, null);

        loginFragment.showFragment(phoneCodeLoginFragment, true);
        Toast.makeText(loginFragment.hostActivity, "验证码已发送到手机", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(int code, String msg) {
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        Toast.makeText(loginFragment.hostActivity, msg, Toast.LENGTH_SHORT).show();
    }
}
