/*
 * Receives the WeChat third-party login result for LoginFragment. A success finishes the login
 * activity and reports a WeChat-type user built from the response data to the static
 * insideLoginListener. A failure toasts the message and reports a SoldaVioError with the code and
 * message. When no listener is registered, the result reaches only the log and the UI.
 */
package soldavio.binding;

import android.widget.Toast;

import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioError;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.login.third.wx.listener.SoldaVioWXLoginListener;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.util.SoldaVioHelper;

public class WeChatLoginCallback implements SoldaVioWXLoginListener {
    public final LoginFragment loginFragment;

    @Override
    public void onFailure(int code, String message) {
        // Failure leaves the login screen open so that another method can be tried.
        SoldaVioHelper.logDebug("微信登录失败，code = " + code + " message = " + message);

        // 提示登录失败信息
        Toast.makeText(loginFragment.activity, "微信登录失败：" + message, Toast.LENGTH_SHORT).show();

        // 回调登录失败
        SoldaVioCallback<SoldaVioUserModel> loginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (loginListener != null) {
            loginListener.onFailure(new SoldaVioError(code, message));
        }
    }

    @Override
    public void onSuccess(SoldaVioLoginResponseModel resultBean) {
        SoldaVioHelper.logDebug("微信第三方登录成功");

        // 关闭登录界面
        loginFragment.getActivity().finish();

        // 通知登录成功
        SoldaVioUserModel user = new SoldaVioUserModel();
        // The login type constant is used as declared in SoldaVioUserModel. The other fields match
        // the QQ and guest callbacks.
        user.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_WECHART);
        user.setUserId(resultBean.data.getRid());
        user.setUserName(resultBean.data.getUsername());
        user.setTime(resultBean.data.getTime());
        user.setVsign(resultBean.data.getVsign());
        user.setToken(resultBean.data.getToken());
        user.setAge(resultBean.data.getAge());
        user.setIsNew(resultBean.data.getIsnew());
        SoldaVioCallback<SoldaVioUserModel> loginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (loginListener != null) {
            loginListener.onSuccess(user);
        }
    }

    public WeChatLoginCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }
}
