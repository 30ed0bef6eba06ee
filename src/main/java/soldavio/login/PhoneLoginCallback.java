/*
 * Handles the result of the SMS-code login request. On success it closes the progress dialog,
 * finishes the hosting activity, copies the response data into a new SoldaVioUserModel marked as a
 * phone-code login, and hands it to the inside login listener if one is set. On failure it closes
 * the dialog, shows a toast and reports a SoldaVioError carrying the same code and message.
 */
package soldavio.login;

import android.widget.Toast;

import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioError;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.api.ResultCallback;
import soldavio.util.SoldaVioHelper;

/**
 * 手机验证码登录回调
 */
public class PhoneLoginCallback implements ResultCallback {

    public final PhoneCodeLoginFragment fragment;
    public final SoldaVioCustomProgressDialog progressDialog;

    public PhoneLoginCallback(PhoneCodeLoginFragment loginFragment, SoldaVioCustomProgressDialog progressDialog) {
        this.fragment = loginFragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(Object result) {
        // Any other result type throws ClassCastException here, before the dialog is closed.
        SoldaVioLoginResponseModel responseModel = (SoldaVioLoginResponseModel) result;

        SoldaVioHelper.logDebug("手机验证码登录成功");

        //关闭提示
        if(progressDialog.isShowing())
            progressDialog.cancel();

        //结束当前的activity
        fragment.activity.finish();

        //保存用户信息
        SoldaVioUserModel soldaVioUserModel = new SoldaVioUserModel();
        soldaVioUserModel.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_PHONE_CODE);
        soldaVioUserModel.setUserId(responseModel.data.getRid());
        soldaVioUserModel.setUserName(responseModel.data.getUsername());
        soldaVioUserModel.setTime(responseModel.data.getTime());
        soldaVioUserModel.setVsign(responseModel.data.getVsign());

        // The phone is filled from the response's username field, the same value stored as the
        // user name above.
        soldaVioUserModel.setPhone(responseModel.data.getUsername());
        soldaVioUserModel.setToken(responseModel.data.getToken());
        soldaVioUserModel.setAge(responseModel.data.getAge());
        soldaVioUserModel.setIsNew(responseModel.data.getIsnew());

        // The listener is a static field read at call time; if none is set, the user model is
        // built but delivered nowhere.
        SoldaVioCallback<SoldaVioUserModel> loginListener = SoldaVioInsideCallBackManager.insideLoginListener;

        if (loginListener != null) {
            loginListener.onSuccess(soldaVioUserModel);
        }

    }

    @Override
    public void onFail(int code, String message) {
        SoldaVioHelper.logDebug("手机验证码登录失败，code = " + code + " message = " + message);

        //关闭提示
        if(progressDialog.isShowing())
            progressDialog.cancel();

        // The server message is shown as given; a null message appears as the text null after the
        // prefix.
        Toast.makeText(fragment.activity, "手机验证码登录失败：" + message, Toast.LENGTH_SHORT).show();

        //加回调
        SoldaVioCallback<SoldaVioUserModel> loginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (loginListener != null) {
            loginListener.onFailure(new SoldaVioError(code, message));
        }

    }

}
