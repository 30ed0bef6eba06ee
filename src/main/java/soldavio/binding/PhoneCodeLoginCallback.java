/*
 * Receives the result of the phone number plus SMS code login sent from PhoneCodeLoginFragment. On
 * success it cancels the progress dialog, finishes the activity and passes a phone code user to
 * the static insideLoginListener. On failure it cancels the dialog, toasts the message and passes
 * on a SoldaVioError. When no listener is registered, the result goes only to the log and the UI.
 */
package soldavio.binding;

import android.widget.Toast;

import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioError;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.net.ResultCallback;
import soldavio.util.SoldaVioHelper;

public class PhoneCodeLoginCallback implements ResultCallback {
    public final PhoneCodeLoginFragment phoneFragment;
    public final SoldaVioCustomProgressDialog progressDialog;

    @Override
    public void onSuccess(Object obj) {
        // Assumes the response handler delivers a SoldaVioLoginResponseModel, as LoginCallback is
        // expected to.
        SoldaVioLoginResponseModel responseModel = (SoldaVioLoginResponseModel) obj;

        SoldaVioHelper.logDebug("手机验证码登录成功");

        // 关闭登录对话框
        if (progressDialog.isShowing()) progressDialog.cancel();

        // 关闭登录界面
        phoneFragment.activity.finish();

        // 通知登录成功
        SoldaVioUserModel user = new SoldaVioUserModel();
        user.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_PHONE_CODE);
        user.setUserId(responseModel.data.getRid());
        user.setUserName(responseModel.data.getUsername());
        user.setTime(responseModel.data.getTime());
        user.setVsign(responseModel.data.getVsign());
        // The username returned for this login is also stored as the phone, so both fields hold
        // the same value.
        user.setPhone(responseModel.data.getUsername());
        user.setToken(responseModel.data.getToken());
        user.setAge(responseModel.data.getAge());
        user.setIsNew(responseModel.data.getIsnew());
        SoldaVioCallback<SoldaVioUserModel> loginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (loginListener != null) {
            loginListener.onSuccess(user);
        }
    }

    @Override
    public void onFail(int code, String message) {
        // Both the code and the message are logged, while the toast below shows only the message.
        SoldaVioHelper.logDebug("手机验证码登录失败，code = " + code + " message = " + message);

        // 关闭登录对话框
        if (progressDialog.isShowing()) progressDialog.cancel();

        // 提示登录失败信息
        String string = "手机验证码登录失败：" + message;
        Toast.makeText(phoneFragment.activity, string, Toast.LENGTH_SHORT).show();

        // 回调登录失败
        SoldaVioCallback<SoldaVioUserModel> loginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (loginListener != null) {
            loginListener.onFailure(new SoldaVioError(code, message));
        }
    }

    /**
     * The dialog passed in must be the one shown for this request, because both result paths
     * cancel it.
     */
    public PhoneCodeLoginCallback(PhoneCodeLoginFragment phoneFragment, SoldaVioCustomProgressDialog progressDialog) {
        this.phoneFragment = phoneFragment;
        this.progressDialog = progressDialog;
    }
}
