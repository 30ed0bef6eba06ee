/*
 * Reports a failed TapTap login. It logs the code and message, shows a toast with a TapTap-failed
 * prefix on the host activity and, if the SDK's shared login listener is set, passes it a
 * SoldaVioError built from the same code and message.
 */
package soldavio.login;

import android.widget.Toast;

import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioError;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.taptap.TapLoginHelper;
import soldavio.util.SoldaVioHelper;

public class TapTapLoginListener implements TapLoginHelper {

    /**
     * Supplies the activity the failure toast is shown on.
     */
    public final LoginHostFragment host;

    public TapTapLoginListener(LoginHostFragment host1) {
        host = host1;
    }

    public void onLoginFail(int errorCode, String errorMsg) {
        SoldaVioHelper.logDebug("TapTap登录失败，code = " + errorCode + " message = " + errorMsg);
        Toast.makeText(host.activity, "TapTap登录失败：" + errorMsg,
                Toast.LENGTH_SHORT).show();

        SoldaVioCallback<SoldaVioUserModel> soldaVioLoginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (soldaVioLoginListener != null) {
            soldaVioLoginListener.onFailure(new SoldaVioError(errorCode, errorMsg));
        }
    }

}
