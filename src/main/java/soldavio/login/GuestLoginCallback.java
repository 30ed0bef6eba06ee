/*
 * Completes a guest login. On success it closes the progress dialog, finishes the host activity,
 * builds a visitor-type user from the response data and hands it to the SDK's shared login
 * listener. On failure it closes the dialog, shows a toast and sends the code and message to that
 * same listener as a SoldaVioError. The listener is read from a static field at each call, and a
 * null value just skips the notification.
 */
package soldavio.login;

import android.widget.Toast;

import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioError;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.ResultCallback;
import soldavio.util.SoldaVioHelper;

/**
 *
 * 游客登录接口回调
 * 主要处理游客登录逻辑
 */
public class GuestLoginCallback implements ResultCallback {

    public final LoginHostFragment host;
    public final SoldaVioCustomProgressDialog progressDialog;

    public GuestLoginCallback(LoginHostFragment host, SoldaVioCustomProgressDialog dialog) {
        this.host = host;
        progressDialog = dialog;
    }

    @Override
    public void onSuccess(Object response) {
        // The response must be a SoldaVioLoginResponseModel, and its data block supplies every
        // field copied into the user below.
        SoldaVioLoginResponseModel model = (SoldaVioLoginResponseModel) response;

        SoldaVioHelper.logDebug("游客登录成功");

        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        // The activity is finished before the user is built, so the login screen is already
        // closing when the listener receives the user.
        host.getActivity().finish();

        // 初始化用户
        SoldaVioUserModel userModel = new SoldaVioUserModel();
        userModel.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_VISITOR);
        // The response's rid becomes the user id; the other fields are copied one to one.
        userModel.setUserId(model.data.getRid());
        userModel.setUserName(model.data.getUsername());
        userModel.setTime(model.data.getTime());
        userModel.setVsign(model.data.getVsign());
        userModel.setToken(model.data.getToken());
        userModel.setAge(model.data.getAge());
        userModel.setIsNew(model.data.getIsnew());

        SoldaVioCallback<SoldaVioUserModel> soldaVioLoginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (soldaVioLoginListener != null) {
            soldaVioLoginListener.onSuccess(userModel);
        }

    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        SoldaVioHelper.logDebug("游客登录失败，code = " + errorCode + " message = " + errorMsg);
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // The toast and the SoldaVioError both carry the server's message; the error also keeps
        // the original code.
        Toast.makeText(host.activity, "游客登录失败：" + errorMsg, Toast.LENGTH_SHORT).show();

        SoldaVioCallback<SoldaVioUserModel> soldaVioLoginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (soldaVioLoginListener != null) {
            soldaVioLoginListener.onFailure(new SoldaVioError(errorCode, errorMsg));
        }

    }
}
