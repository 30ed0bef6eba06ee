/*
 * Reports a failed TapTap login: it logs the failure, shows a toast, and forwards the code and
 * message as a SoldaVioError to the inside login callback when one is set. onClick uses code 1 for
 * a missing client id and 2 for a missing secret.
 */
package soldavio.login2;

import android.widget.Toast;

import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioError;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.util.SoldaVioHelper;

public class TapLoginListener {

    public final MainLoginFragment loginFragment;

    public TapLoginListener(MainLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    public void handleFailure(int code, String errMessage) {
        SoldaVioHelper.logDebug("TapTap登录失败，code = " + code + " message = " + errMessage);
        Toast.makeText(loginFragment.hostActivity, "TapTap登录失败：" + errMessage, Toast.LENGTH_SHORT).show();
        SoldaVioCallback<SoldaVioUserModel> insideLoginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (insideLoginListener != null) {
            insideLoginListener.onFailure(new SoldaVioError(code, errMessage));
        }
    }
}
