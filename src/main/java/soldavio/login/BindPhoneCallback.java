/*
 * Handles the server's reply to a phone-binding request. On success it closes the progress dialog,
 * stores the submitted number on the given user, saves that user and refreshes the host's user
 * info. On failure it closes the dialog, then logs and toasts the error with a bind-failed prefix.
 * Both handlers cast the host to BaseFragment, so the ContinueCallback passed in must also be one.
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
 * 绑定手机号码回调
 */
public class BindPhoneCallback implements ResultCallback {

    /**
     * Cast to BaseFragment to get its activity and call refreshUserInfo; a host of another type
     * throws ClassCastException in either handler.
     */
    public final ContinueCallback host;
    public final SoldaVioCustomProgressDialog progressDialog;
    public final SoldaVioUserModel user;
    /**
     * Written to the user only after the server reports success, so a failed bind leaves the
     * stored user unchanged.
     */
    public final String phone;

    public BindPhoneCallback(ContinueCallback host,
                             SoldaVioCustomProgressDialog dialog, SoldaVioUserModel user, String phone) {
        this.host = host;
        this.progressDialog = dialog;
        this.user = user;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Object response) {
        final SoldaVioBaseResponseModel model = (SoldaVioBaseResponseModel) response;

        SoldaVioHelper.logDebug("用户绑定手机成功");
        // The dialog is cancelled only while it is still showing, so a reply that arrives after it
        // was dismissed is harmless.
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        // The phone is set before saveUser so that the saved copy holds it, and both happen before
        // refreshUserInfo runs.
        user.setPhone(phone);
        SoldaVioCurrentUserManager.saveUser(((BaseFragment)host).activity, user);

        final BaseFragment f = (BaseFragment)host;
        f.refreshUserInfo();

        Toast.makeText(((BaseFragment)host).activity, "绑定手机成功", Toast
                .LENGTH_SHORT).show();
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // 提示错误信息
        errorMsg = "绑定手机失败：" + errorMsg;
        SoldaVioHelper.logDebug(errorMsg);
        Toast.makeText(
                ((BaseFragment)host).activity, errorMsg,
                Toast.LENGTH_SHORT
        ).show();
    }

}
