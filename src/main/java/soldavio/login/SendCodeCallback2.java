/*
 * Handles the reply to the SMS code request made by PhoneCodeLoginFragment. Both outcomes close
 * the sending dialog; success shows a toast and starts a 60-second countdown on the shared
 * UserCallbackHolder, driving the get-code button through a CountdownTickListener that reads this
 * object's fragment field, while failure shows the server message.
 */
package soldavio.login;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.api.ResultCallback;
import soldavio.ui.UserCallbackHolder;

/**
 * 发送验证码回调
 */
public class SendCodeCallback2 implements ResultCallback {

    public final PhoneCodeLoginFragment fragment;
    public final SoldaVioCustomProgressDialog progressDialog;

    public SendCodeCallback2(PhoneCodeLoginFragment fragment, SoldaVioCustomProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    /**
     * The cast assumes the handler delivers an SoldaVioBaseResponseModel; any other type throws
     * ClassCastException.
     */
    @Override
    public void onSuccess(Object result) {
        SoldaVioBaseResponseModel responseModel = (SoldaVioBaseResponseModel) result;

        //关闭提示
        if(progressDialog.isShowing())
            progressDialog.cancel();
        Toast.makeText(fragment.activity, "验证码已发送到手机", Toast.LENGTH_SHORT).show();
        //开始60秒验证码倒计时
        UserCallbackHolder.instance.startCountdown(60, new CountdownTickListener(this));

    }

    @Override
    public void onFail(int code, String message) {
        if(progressDialog.isShowing())
            progressDialog.cancel();

        // No countdown starts on failure, so the get-code button is not disabled and the user can
        // try again.
        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
    }
}
