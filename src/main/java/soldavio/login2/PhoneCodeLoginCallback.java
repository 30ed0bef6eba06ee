/*
 * Handles the result of the phone-plus-code login request. On success it closes the progress
 * dialog, finishes the hosting activity, copies the server's login data into a new user model and
 * passes it to the static inside login listener. On failure it closes the dialog, shows a toast
 * with the server message and passes the code and message on as an error.
 */
package soldavio.login2;

import android.widget.Toast;

import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioError;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

public class PhoneCodeLoginCallback implements HttpResultCallback {

    public final PhoneCodeLoginFragment fragment;
    public final SoldaVioCustomProgressDialog dialog;

    public PhoneCodeLoginCallback(PhoneCodeLoginFragment fragment, SoldaVioCustomProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {

        // The cast holds only if the response handler delivers a login response model; any other
        // type throws ClassCastException.
        SoldaVioLoginResponseModel responseModel = (SoldaVioLoginResponseModel)result;

        SoldaVioHelper.logDebug("手机验证码登录成功");
        if(dialog.isShowing()){
            dialog.cancel();
        }
        // The activity is finished before the listener is called, so the login screen is already
        // closing when the caller receives the user.
        fragment.activity.finish();

        SoldaVioUserModel userModel = new SoldaVioUserModel();
        userModel.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_PHONE_CODE);
        userModel.setUserId(responseModel.data.getRid());
        userModel.setUserName(responseModel.data.getUsername());
        userModel.setTime(responseModel.data.getTime());
        userModel.setVsign(responseModel.data.getVsign());
        // Phone is filled from the same username value that is used as the user name.
        userModel.setPhone(responseModel.data.getUsername());
        userModel.setToken(responseModel.data.getToken());
        userModel.setAge(responseModel.data.getAge());
        userModel.setIsNew(responseModel.data.getIsnew());

        // 回调登录结果
        if(SoldaVioInsideCallBackManager.insideLoginListener != null){
            SoldaVioInsideCallBackManager.insideLoginListener.onSuccess(userModel);
        }
    }

    @Override
    public void onFail(int code, String message) {

        SoldaVioHelper.logDebug("手机验证码登录失败，code = "+code+" message = "+message);
        if(dialog.isShowing()){
            dialog.cancel();
        }
        Toast.makeText(fragment.activity, "手机验证码登录失败："+message, Toast.LENGTH_SHORT).show();

        // 回调登录结果
        if(SoldaVioInsideCallBackManager.insideLoginListener != null){
            SoldaVioInsideCallBackManager.insideLoginListener.onFailure(new SoldaVioError(code, message));
        }
    }
}
