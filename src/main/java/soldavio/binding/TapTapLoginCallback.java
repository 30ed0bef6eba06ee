/*
 * Reports a failed TapTap login for LoginFragment. It logs the code and message, toasts the
 * message, and passes a SoldaVioError to the static insideLoginListener if one is registered. It
 * handles only failures, and it has no dialog to close.
 */
package soldavio.binding;

import android.widget.Toast;

import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioError;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.api.WxLoginSession;
import soldavio.util.SoldaVioHelper;

public class TapTapLoginCallback implements WxLoginSession {
    public final LoginFragment loginFragment;

    /**
     * The code and message reach the host app unchanged through SoldaVioError.
     */
    public void onLoginFailed(int code, String message) {
        SoldaVioHelper.logDebug("TapTap登录失败，code = " + code + " message = " + message);

        // 提示登录失败信息
        Toast.makeText(loginFragment.activity, "TapTap登录失败：" + message, Toast.LENGTH_SHORT).show();

        // 回调登录失败
        SoldaVioCallback<SoldaVioUserModel> loginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (loginListener != null) {
            loginListener.onFailure(new SoldaVioError(code, message));
        }
    }

    public TapTapLoginCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }
}
