/*
 * Handles the server's reply to a phone-unbind request. On success it closes the progress dialog,
 * clears the phone on the given user, saves that user and refreshes the host's user info. On
 * failure it closes the dialog, then logs and toasts the message with an unbind-failed prefix.
 * Every handler casts the host to BaseFragment, so it must be one.
 */
package soldavio.login;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.activity.BaseFragment;
import soldavio.callback.ResultCallback;
import soldavio.util.SoldaVioHelper;

/**
 *
 * 解绑手机号码回调
 */
public class UnbindPhoneCallback implements ResultCallback {

    public final ContinueCallback host;
    public final SoldaVioCustomProgressDialog progressDialog;
    public final SoldaVioUserModel user;

    public UnbindPhoneCallback(ContinueCallback host,
                               SoldaVioCustomProgressDialog dialog, SoldaVioUserModel user) {
        this.host = host;
        this.progressDialog = dialog;
        this.user = user;
    }

    @Override
    public void onSuccess(Object response) {
        final SoldaVioBaseResponseModel model = (SoldaVioBaseResponseModel) response;

        SoldaVioHelper.logDebug("解绑手机成功");
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        // An empty string, not null, marks the user as having no bound phone. The user is saved
        // with that value before refreshUserInfo runs.
        user.setPhone("");
        SoldaVioCurrentUserManager.saveUser(((BaseFragment)host).activity, user);

        final BaseFragment f = (BaseFragment)host;
        f.refreshUserInfo();
        Toast.makeText(((BaseFragment)host).activity, "解绑手机成功", Toast
                .LENGTH_SHORT).show();
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // 提示错误信息
        errorMsg = "解绑手机失败：" + errorMsg;
        SoldaVioHelper.logDebug(errorMsg);
        Toast.makeText(
                ((BaseFragment)host).activity, errorMsg,
                Toast.LENGTH_SHORT
        ).show();
    }

}
