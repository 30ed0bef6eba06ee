/*
 * Receives the result of the guest login request made from LoginFragment. On success it closes the
 * progress dialog, finishes the login activity and reports a visitor user built from the response
 * to the static insideLoginListener. On failure it closes the dialog, shows a toast and reports a
 * SoldaVioError with the server's code and message. The same listener receives both outcomes, and
 * when it is null the outcome is only logged.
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

public class GuestLoginCallback implements ResultCallback {
    public final LoginFragment loginFragment;
    public final SoldaVioCustomProgressDialog progressDialog;

    @Override
    public void onSuccess(Object obj) {
        // The caller must pass a SoldaVioLoginResponseModel. Any other type throws
        // ClassCastException before the dialog is closed.
        SoldaVioLoginResponseModel responseModel = (SoldaVioLoginResponseModel) obj;

        SoldaVioHelper.logDebug("游客登录成功");

        // 关闭登录对话框
        if (progressDialog.isShowing()) progressDialog.cancel();

        // 关闭登录界面
        loginFragment.getActivity().finish();

        // 通知登录成功
        SoldaVioUserModel user = new SoldaVioUserModel();
        // Only the visitor login type differs from the other login callbacks. The remaining fields
        // are copied one for one from responseModel.data.
        user.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_VISITOR);
        user.setUserId(responseModel.data.getRid());
        user.setUserName(responseModel.data.getUsername());
        user.setTime(responseModel.data.getTime());
        user.setVsign(responseModel.data.getVsign());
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
        // The failure path leaves the login activity open, so the user can try another login
        // method.
        SoldaVioHelper.logDebug("游客登录失败，code = " + code + " message = " + message);

        // 关闭登录对话框
        if (progressDialog.isShowing()) progressDialog.cancel();

        // 提示登录失败信息
        Toast.makeText(loginFragment.activity, "游客登录失败：" + message, Toast.LENGTH_SHORT).show();

        // 回调登录失败
        SoldaVioCallback<SoldaVioUserModel> loginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (loginListener != null) {
            loginListener.onFailure(new SoldaVioError(code, message));
        }
    }

    /**
     * Holds the fragment whose activity is finished or toasted on, and the dialog that was opened
     * before the request was sent.
     */
    public GuestLoginCallback(LoginFragment loginFragment, SoldaVioCustomProgressDialog progressDialog) {
        this.loginFragment = loginFragment;
        this.progressDialog = progressDialog;
    }
}
