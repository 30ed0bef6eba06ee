/*
 * Handles the result of an account-and-password login request. On success it closes the progress
 * dialog, ends the login screen, copies the returned account data into a new SoldaVioUserModel
 * tagged as an account login, and passes it to the game's login listener. On failure it closes the
 * dialog, shows a toast and passes the error on. Both paths read the static
 * SoldaVioInsideCallBackManager.insideLoginListener at call time and skip the notification when it
 * is null.
 */
package soldavio.binding;

import android.widget.Toast;

import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioError;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.activity.BaseFragment;
import soldavio.net.ResultCallback;
import soldavio.util.SoldaVioHelper;

public class AccountLoginCallback implements ResultCallback {
    public final QqLoginHelper loginFragment;
    public final SoldaVioCustomProgressDialog progressDialog;

    @Override
    public void onSuccess(Object data) {
        SoldaVioLoginResponseModel loginResponse = (SoldaVioLoginResponseModel) data;
        SoldaVioHelper.logDebug("账号密码登录成功");
        // The dialog is cancelled only while it is still shown, so a dialog the user has already
        // dismissed is left alone.
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        ((BaseFragment) (Object) loginFragment).activity.finish();
        // A new user model is built on every success, and each field comes straight from
        // loginResponse.data. The listener is called only after every field has been copied.
        SoldaVioUserModel user = new SoldaVioUserModel();
        user.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_ACCOUNT);
        user.setUserId(loginResponse.data.getRid());
        user.setUserName(loginResponse.data.getUsername());
        user.setTime(loginResponse.data.getTime());
        user.setVsign(loginResponse.data.getVsign());
        user.setPhone(loginResponse.data.getPhone());
        user.setToken(loginResponse.data.getToken());
        user.setAge(loginResponse.data.getAge());
        user.setIsNew(loginResponse.data.getIsnew());
        // 通知游戏接入方
        SoldaVioCallback<SoldaVioUserModel> loginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (loginListener != null) {
            loginListener.onSuccess(user);
        }
    }

    public AccountLoginCallback(QqLoginHelper login, SoldaVioCustomProgressDialog progressDialog) {
        this.loginFragment = login;
        this.progressDialog = progressDialog;
    }


    @Override
    public void onFail(int code, String message) {
        SoldaVioHelper.logDebug("账号密码登录失败，code = " + code + " message = " + message);
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // The server message is shown behind a fixed prefix. The code and the raw message go
        // unchanged into SoldaVioError.
        String toastMessage = "账号密码登录失败：" + message;
        Toast.makeText(((BaseFragment) (Object) loginFragment).activity, toastMessage, Toast.LENGTH_SHORT).show();
        // 通知游戏接入方失败的消息
        SoldaVioCallback<SoldaVioUserModel> loginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (loginListener != null) {
            loginListener.onFailure(new SoldaVioError(code, message));
        }
    }
}
