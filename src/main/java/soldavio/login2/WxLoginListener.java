/*
 * Receives the outcome of a WeChat login started from MainLoginFragment. A failure is logged,
 * shown as a toast and forwarded as a SoldaVioError. A success finishes the login activity and
 * passes a WeChat-typed user model to the inside login callback. Both paths skip the callback when
 * it is null.
 */
package soldavio.login2;

import android.widget.Toast;

import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioError;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.login.third.wx.listener.SoldaVioWXLoginListener;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.util.SoldaVioHelper;

public class WxLoginListener implements SoldaVioWXLoginListener {

    public final MainLoginFragment loginFragment;

    public WxLoginListener(MainLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onFailure(int code, String msg) {
        // onClick calls this directly with ERROR_NO_APPID or ERROR_UNINSTALL, so configuration
        // errors reach the caller the same way as login errors.
        SoldaVioHelper.logDebug("微信登录失败，code = " + code + " message = " + msg);

        Toast.makeText(loginFragment.hostActivity, "微信登录失败：" + msg, Toast.LENGTH_SHORT).show();
        SoldaVioCallback<SoldaVioUserModel> insideLoginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (insideLoginListener != null) {
            insideLoginListener.onFailure(new SoldaVioError(code, msg));
        }
    }

    @Override
    public void onSuccess(SoldaVioLoginResponseModel wxLoginResponseModel) {
        SoldaVioHelper.logDebug("微信第三方登录成功");

        // The activity is finished before the user is reported, and getActivity must still return
        // the host here or this throws.
        loginFragment.getActivity().finish();
        SoldaVioUserModel soldaVioUserModel = new SoldaVioUserModel();
        soldaVioUserModel.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_WECHART);
        // Fields are copied from the response data one by one; a null data object throws before
        // the callback runs.
        soldaVioUserModel.setUserId(wxLoginResponseModel.data.getRid());
        soldaVioUserModel.setUserName(wxLoginResponseModel.data.getUsername());
        soldaVioUserModel.setTime(wxLoginResponseModel.data.getTime());
        soldaVioUserModel.setVsign(wxLoginResponseModel.data.getVsign());
        soldaVioUserModel.setToken(wxLoginResponseModel.data.getToken());
        soldaVioUserModel.setAge(wxLoginResponseModel.data.getAge());
        soldaVioUserModel.setIsNew(wxLoginResponseModel.data.getIsnew());
        SoldaVioCallback<SoldaVioUserModel> insideLoginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (insideLoginListener != null) {
            insideLoginListener.onSuccess(soldaVioUserModel);
        }
    }
}
