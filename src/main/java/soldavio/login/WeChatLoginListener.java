/*
 * Receives the WeChat third-party login result. On failure it logs, toasts with a WeChat-failed
 * prefix and passes a SoldaVioError with the same code and message to the SDK's shared login
 * listener, if one is set. On success it finishes the host activity, fills a new WeChat-type user
 * from the response data and hands it to that listener's onSuccess.
 */
package soldavio.login;

import android.widget.Toast;

import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioError;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.login.third.wx.listener.SoldaVioWXLoginListener;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.util.SoldaVioHelper;

/**
 * 微信第三方登录回调
 */
public class WeChatLoginListener implements SoldaVioWXLoginListener {

    public final LoginHostFragment host;

    public WeChatLoginListener(LoginHostFragment host1) {
        host = host1;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        SoldaVioHelper.logDebug("微信登录失败，code = " + errorCode + " message = " + errorMsg);
        Toast.makeText(host.activity, "微信登录失败：" + errorMsg,
                Toast.LENGTH_SHORT).show();

        SoldaVioCallback<SoldaVioUserModel> soldaVioLoginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (soldaVioLoginListener != null) {
            soldaVioLoginListener.onFailure(new SoldaVioError(errorCode, errorMsg));
        }
    }

    @Override
    public void onSuccess(SoldaVioLoginResponseModel response) {
        SoldaVioHelper.logDebug("微信第三方登录成功");
        // getActivity() must be non-null here. The activity is closed before the listener hears of
        // the login.
        host.getActivity().finish();

        // 初始化用户
        SoldaVioUserModel userModel = new SoldaVioUserModel();
        // The login type records which provider produced the user; rid becomes the user id, and
        // the remaining fields are copied directly from the response.
        userModel.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_WECHART);
        userModel.setUserId(response.data.getRid());
        userModel.setUserName(response.data.getUsername());
        userModel.setTime(response.data.getTime());
        userModel.setVsign(response.data.getVsign());
        userModel.setToken(response.data.getToken());
        userModel.setAge(response.data.getAge());
        userModel.setIsNew(response.data.getIsnew());

        // Read fresh at each call, so a listener registered after login started still receives the
        // user; null skips the notification.
        SoldaVioCallback<SoldaVioUserModel> soldaVioLoginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (soldaVioLoginListener != null) {
            soldaVioLoginListener.onSuccess(userModel);
        }
    }

}
