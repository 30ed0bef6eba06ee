/*
 * Receives the result of a QQ third-party login. On failure it logs the code and message, shows a
 * toast and sends a SoldaVioError to the SDK's shared login listener. On success it finishes the
 * host activity and copies rid, username, time, vsign, token, age and isnew from the response into
 * a new QQ-type user. That user then goes to the same listener. Unlike the guest flow, no progress
 * dialog is handled here.
 */
package soldavio.login;

import android.widget.Toast;

import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioError;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.login.third.qq.listener.SoldaVioQQLoginListener;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.util.SoldaVioHelper;

public class QQLoginListener implements SoldaVioQQLoginListener {

    public final LoginHostFragment host;

    public QQLoginListener(LoginHostFragment host1) {
        host = host1;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        SoldaVioHelper.logDebug("QQ登录失败，code = " + errorCode + " message = " + errorMsg);
        // Uses the fragment's activity field for the toast, while onSuccess calls getActivity().
        Toast.makeText(host.activity, "QQ登录失败：" + errorMsg,
                Toast.LENGTH_SHORT).show();

        SoldaVioCallback<SoldaVioUserModel> soldaVioLoginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (soldaVioLoginListener != null) {
            soldaVioLoginListener.onFailure(new SoldaVioError(errorCode, errorMsg));
        }
    }

    @Override
    public void onSuccess(SoldaVioLoginResponseModel response) {
        SoldaVioHelper.logDebug("QQ第三方登录成功");
        // The activity is finished first, and the listener is called afterwards with a user whose
        // id comes from the response's rid.
        host.getActivity().finish();

        // 初始化用户
        SoldaVioUserModel userModel = new SoldaVioUserModel();
        userModel.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_QQ);
        userModel.setUserId(response.data.getRid());
        userModel.setUserName(response.data.getUsername());
        userModel.setTime(response.data.getTime());
        userModel.setVsign(response.data.getVsign());
        userModel.setToken(response.data.getToken());
        userModel.setAge(response.data.getAge());
        userModel.setIsNew(response.data.getIsnew());

        // Read at call time rather than stored, so the result goes to whichever listener is
        // registered when it arrives; a null value means nobody is notified.
        SoldaVioCallback<SoldaVioUserModel> soldaVioLoginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (soldaVioLoginListener != null) {
            soldaVioLoginListener.onSuccess(userModel);
        }

    }

}
