/*
 * Handles the reply to the SMS code request. On success it closes the sending dialog, tells the
 * user the code was sent and starts the shared countdown from 60 with a CountdownCallback that
 * locks the send button. On failure it closes the dialog and shows the server message as a toast.
 */
package soldavio.login2;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.util2.CountdownHelper;

public class SendCodeCallback3 implements HttpResultCallback {

    public final PhoneCodeLoginFragment fragment;
    public final SoldaVioCustomProgressDialog dialog;

    public SendCodeCallback3(PhoneCodeLoginFragment fragment, SoldaVioCustomProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {

        SoldaVioBaseResponseModel responseModel = (SoldaVioBaseResponseModel)result;
        if(dialog.isShowing()){
            dialog.cancel();
        }
        Toast.makeText(fragment.activity, "验证码已发送到手机", Toast.LENGTH_SHORT).show();
        // Passing this callback lets CountdownCallback reach the fragment's button through the
        // fragment field.
        CountdownHelper.InstanceHolder.INSTANCE.startCountdown(60, new CountdownCallback(this));
    }

    @Override
    public void onFail(int code, String message) {
        if(dialog.isShowing()){
            dialog.cancel();
        }
        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
    }
}
