/*
 * Handles the response to the account/password login request that AccountLoginFragment posts. On
 * success it closes the progress dialog, finishes the host activity, and copies the response data
 * into a new SoldaVioUserModel marked as an account login. That user is then handed to the static
 * insideLoginListener of SoldaVioInsideCallBackManager. On failure it closes the dialog, shows a
 * toast with the server message and passes the same code and message to that listener as a
 * SoldaVioError. When the listener is null, the result is only logged and shown.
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

public class AccountLoginCallback implements HttpResultCallback {

    public final AccountLoginFragment fragment;
    public final SoldaVioCustomProgressDialog progressDialog;

    public AccountLoginCallback(AccountLoginFragment fragment, SoldaVioCustomProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if the handler delivers another type, and model.data
        // must be non-null because every setter below reads it without a check.
        SoldaVioLoginResponseModel model = (SoldaVioLoginResponseModel) result;
        SoldaVioHelper.logDebug("账号密码登录成功");
        // The dialog is cancelled only while it is showing, so a dialog the user already dismissed
        // is left alone.
        if ( progressDialog.isShowing() ) {
            progressDialog.cancel();
        }
        // The activity is finished before the listener hears of the login, so the listener runs
        // with the login screen already closing.
        fragment.activity.finish();
        SoldaVioUserModel user = new SoldaVioUserModel();
        user.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_ACCOUNT);
        user.setUserId(model.data.getRid());
        user.setUserName(model.data.getUsername());
        user.setTime(model.data.getTime());
        user.setVsign(model.data.getVsign());
        user.setPhone(model.data.getPhone());
        user.setToken(model.data.getToken());
        user.setAge(model.data.getAge());
        user.setIsNew(model.data.getIsnew());

        // The listener is a static field read at callback time, so whatever listener is registered
        // now gets the user, not the one registered when the request was sent.
        if (SoldaVioInsideCallBackManager.insideLoginListener != null) {
            SoldaVioInsideCallBackManager.insideLoginListener.onSuccess(user);
        }
    }

    @Override
    public void onFail(int errCode, String message) {
        SoldaVioHelper.logDebug("账号密码登录失败，code = " + errCode + " message = " + message);
        if ( progressDialog.isShowing() ) {
            progressDialog.cancel();
        }
        // The toast shows the server message after a fixed prefix, while the listener receives the
        // raw message without the prefix.
        String result = "账号密码登录失败：" + message;

        Toast.makeText(fragment.activity, result, Toast.LENGTH_SHORT).show();
        if (SoldaVioInsideCallBackManager.insideLoginListener != null) {
            SoldaVioInsideCallBackManager.insideLoginListener.onFailure(new SoldaVioError(errCode, message));
        }
    }
}
