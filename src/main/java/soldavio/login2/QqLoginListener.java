/*
 * Receives the outcome of a QQ login started from MainLoginFragment. A failure is logged, shown as
 * a toast and forwarded as a SoldaVioError. A success closes the login activity and forwards a
 * QQ-typed user model. Both paths report through SoldaVioInsideCallBackManager.insideLoginListener
 * and skip it when it is null.
 */
package soldavio.login2;

import android.widget.Toast;

import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioError;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.login.third.qq.listener.SoldaVioQQLoginListener;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.util.SoldaVioHelper;

public class QqLoginListener implements SoldaVioQQLoginListener {

    public final MainLoginFragment loginFragment;

    public QqLoginListener(MainLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onFailure(int code, String msg) {
        // onClick calls this directly with ERROR_NO_APPID or ERROR_UNINSTALL before any login
        // starts, so the same toast and callback cover configuration errors too.
        SoldaVioHelper.logDebug("QQ登录失败，code = " + code + " message = " + msg);
        Toast.makeText(loginFragment.hostActivity, "QQ登录失败：" + msg, Toast.LENGTH_SHORT).show();
        SoldaVioCallback<SoldaVioUserModel> insideLoginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (insideLoginListener != null) {
            insideLoginListener.onFailure(new SoldaVioError(code, msg));
        }
    }

    @Override
    public void onSuccess(SoldaVioLoginResponseModel qqLoginResponseModel) {
        SoldaVioHelper.logDebug("QQ第三方登录成功");

        // The activity is finished before the callback runs, and getActivity must still return the
        // host here or this throws before the user is reported.
        loginFragment.getActivity().finish();
        SoldaVioUserModel soldaVioUserModel = new SoldaVioUserModel();
        soldaVioUserModel.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_QQ);
        // Fields are copied one by one from the response data; a null data object throws here
        // before any callback is made.
        soldaVioUserModel.setUserId(qqLoginResponseModel.data.getRid());
        soldaVioUserModel.setUserName(qqLoginResponseModel.data.getUsername());
        soldaVioUserModel.setTime(qqLoginResponseModel.data.getTime());
        soldaVioUserModel.setVsign(qqLoginResponseModel.data.getVsign());
        soldaVioUserModel.setToken(qqLoginResponseModel.data.getToken());
        soldaVioUserModel.setAge(qqLoginResponseModel.data.getAge());
        soldaVioUserModel.setIsNew(qqLoginResponseModel.data.getIsnew());
        SoldaVioCallback<SoldaVioUserModel> insideLoginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (insideLoginListener != null) {
            insideLoginListener.onSuccess(soldaVioUserModel);
        }
    }
}
