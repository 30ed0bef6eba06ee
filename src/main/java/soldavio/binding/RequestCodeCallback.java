/*
 * Handles the result of the first SMS code request made from LoginFragment for the entered phone
 * number. On success it closes the dialog, starts the shared 60-second countdown, and switches to
 * PhoneCodeLoginFragment with the phone number in its arguments, where onStart attaches the resend
 * button to that countdown. On failure it closes the dialog and shows the server message as it is.
 */
package soldavio.binding;

import android.app.Fragment;
import android.os.Bundle;
import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.net.ResultCallback;
import soldavio.notch.DefaultNotchHelper;

public class RequestCodeCallback implements ResultCallback {
    public final LoginFragment loginFragment;
    public final SoldaVioCustomProgressDialog progressDialog;
    /**
     * The number the code was sent to, passed on so the next screen does not ask for it again.
     */
    public final String phone;

    @Override
    public void onSuccess(Object obj) {
        SoldaVioBaseResponseModel responseModel = (SoldaVioBaseResponseModel) obj;

        // 关闭登录对话框
        if (progressDialog.isShowing()) progressDialog.cancel();

        // 切换到手机验证码登录
        Fragment fragment = new PhoneCodeLoginFragment();

        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        fragment.setArguments(bundle);

        // 发送短信验证码成功，开始倒计时
        DefaultNotchHelper.instance.start(60, null);

        loginFragment.switchFragment(fragment, true);
        Toast.makeText(loginFragment.activity, "验证码已发送到手机", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(int code, String message) {
        // 关闭登录对话框
        if (progressDialog.isShowing()) progressDialog.cancel();

        // 提示错误
        Toast.makeText(loginFragment.activity, message, Toast.LENGTH_SHORT).show();
    }

    public RequestCodeCallback(LoginFragment loginFragment, SoldaVioCustomProgressDialog progressDialog, String phone) {
        this.loginFragment = loginFragment;
        this.progressDialog = progressDialog;
        this.phone = phone;
    }
}
