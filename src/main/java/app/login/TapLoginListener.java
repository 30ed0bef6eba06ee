/*
 * Turns the TapTap SDK's login result into an app login. On success it puts the access token and
 * mac key into a JSON string, shows a progress dialog on the host's activity, and sends the string
 * through SdkHelper.thirdLogin under the type "taptap". The server reply then either builds a user
 * model for the inside login listener or reports a failure. TapTap cancel, TapTap failure and
 * server failure all go to the host's current session, cast to TapTapLoginCallback, with codes 4,
 * 3 and the server's own code. Each callback reads host.session when it runs, so while the session
 * is null every outcome is dropped.
 */
package app.login;

import com.google.gson.JsonObject;
import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;
import com.tapsdk.bootstrap.account.TapLoginResultListener;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.tds.common.entities.AccessToken;

import soldavio.api.WxLoginSession;
import soldavio.binding.TapTapLoginCallback;
import soldavio.net.ResultCallback;
import soldavio.util.SdkHelper;

public class TapLoginListener implements TapLoginResultListener {
    /**
     * Provides both the activity that owns the dialog and the session that receives results; the
     * session is read again on every callback.
     */
    public final TapLoginHost host;

    public TapLoginListener(TapLoginHost aHost) {
        host = aHost;
    }

    @Override
    public void loginSuccess(AccessToken accessToken) {
        SdkHelper.logDebug("TapTap onLoginSuccess");
        SdkHelper.logDebug("TapTap AccessToken received");
        // Both token fields go into the JSON unchanged, giving an object with exactly the keys
        // "accessToken" and "macKey".
        String kid = accessToken.accessToken;
        String secret = accessToken.macKey;

         //to json
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accessToken", kid);
        jsonObject.addProperty("macKey", secret);
        String json = jsonObject.toString();

        // Final so that both anonymous callbacks can close it; it is shown before the request
        // starts, so it stays up for the whole network call.
        final SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(host.activity);
        progressDialog.message = "登录中...";
        progressDialog.show();

        SdkHelper.thirdLogin(host.activity, "taptap", json, new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                // The success value must be an SoldaVioLoginResponseModel. Its data field is read
                // below without a null check.
                SoldaVioLoginResponseModel responseModel = (SoldaVioLoginResponseModel) t;
                // Cancels only if the dialog is still visible, so a dialog that has already been
                // dismissed is left alone.
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }

                WxLoginSession session = host.session;
                // The login fragment's activity is finished before the listener is told, which
                // closes the login screen first.
                if (session != null) {
                    ((TapTapLoginCallback) session).loginFragment.getActivity().finish();

                    // Copies seven fields from the response data into a new user model tagged with
                    // the TapTap login type.
                    SoldaVioUserModel loginUserModel = new SoldaVioUserModel();
                    loginUserModel.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_TAPTAP);
                    loginUserModel.setUserId(responseModel.data.getRid());
                    loginUserModel.setUserName(responseModel.data.getUsername());
                    loginUserModel.setTime(responseModel.data.getTime());
                    loginUserModel.setVsign(responseModel.data.getVsign());
                    loginUserModel.setToken(responseModel.data.getToken());
                    loginUserModel.setAge(responseModel.data.getAge());
                    loginUserModel.setIsNew(responseModel.data.getIsnew());

                    // A static slot; when it is unset, the user model is built but never
                    // delivered.
                    SoldaVioCallback<SoldaVioUserModel> callBack = SoldaVioInsideCallBackManager.insideLoginListener;
                    if (callBack != null) {
                        callBack.onSuccess(loginUserModel);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }

                WxLoginSession session = host.session;
                // The server's error code and message are forwarded unchanged.
                if (session != null) {
                    ((TapTapLoginCallback) session).onLoginFailed(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void loginCancel() {
        // A cancel is reported as failure code 4 with a fixed message.
        SdkHelper.logDebug("TapTap onLoginCancel");
        WxLoginSession session = host.session;
        if (session != null) {
            ((TapTapLoginCallback) session).onLoginFailed(4, "取消登录");
        }
    }

    @Override
    public void loginFail(TapError tapError) {
        // detailMessage is used both for the log line and as the failure message, with code 3.
        String errMsg = tapError.detailMessage;
        SdkHelper.logDebug("TapTap onLoginFail: " + errMsg);
        WxLoginSession session = host.session;
        if (session != null) {
            ((TapTapLoginCallback) session).onLoginFailed(3, errMsg);
        }
    }
}
