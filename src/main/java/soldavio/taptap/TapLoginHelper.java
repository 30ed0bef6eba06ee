/*
 * Bridges TapTap login results into this SDK's own login. Each construction registers a
 * TapLoginResultListener with TapBootstrap, and InstanceHolder holds a shared instance. On TapTap
 * success the access token and mac key are packed into JSON and exchanged through a third-party
 * login call while a progress dialog shows. The returned data becomes a user model handed to the
 * inside login listener. Cancel and failure go to loginCallback with codes 4 and 3. The activity
 * and loginCallback fields are read only when a result arrives, so they must be set before then.
 */
package soldavio.taptap;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.account.TapLoginResultListener;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.tds.common.entities.AccessToken;

import soldavio.callback.HttpResultCallback;
import soldavio.login2.TapLoginListener;
import soldavio.util.SoldaVioHelper;

public class TapLoginHelper {

    /**
     * Read when TapTap reports a result; while it is null, cancel and failure are not forwarded
     * and a successful login builds no user.
     */
    public TapLoginListener loginCallback;

    /**
     * Context for the progress dialog and the third-party login call.
     */
    public Activity activity;

    public String pendingLoginType;
    public String pendingLoginToken;
    public String clientId;
    public String clientSecret;

    /**
     * Holder idiom: the JVM creates instance the first time InstanceHolder is used, and that
     * construction also registers the TapTap listener.
     */
    public static class InstanceHolder {

        public static final TapLoginHelper instance = new TapLoginHelper();
    }

    public TapLoginHelper() {
        registerTapLoginListener();
    }

    public final void registerTapLoginListener() {
        TapLoginResultListener loginResultListener = new TapLoginResultListener() {

            @Override
            public void loginSuccess(AccessToken accessToken) {
                SoldaVioHelper.logDebug("TapTap onLoginSuccess");
                SoldaVioHelper.logDebug("TapTap AccessToken received");

                // Both token parts go in one JSON string, e.g. {"accessToken":...,"macKey":...},
                // which is passed as the credential with login type "taptap".
                JsonObject object = new JsonObject();
                object.addProperty("accessToken", accessToken.accessToken);
                object.addProperty("macKey", accessToken.macKey);
                String credential = object.toString();
                final SoldaVioCustomProgressDialog progressDialog =
                        new SoldaVioCustomProgressDialog(activity);
                progressDialog.message = "登录中...";
                progressDialog.show();
                SoldaVioHelper.thirdLogin(activity, "taptap", credential, new HttpResultCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        SoldaVioLoginResponseModel model = (SoldaVioLoginResponseModel) obj;

                        // The dialog is closed on both outcomes; the isShowing check avoids
                        // cancelling a dialog that is already gone.
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }

                        // Only with a callback set does it close the login screen's activity and
                        // build and report the user.
                        if (loginCallback != null) {
                            ((TapLoginListener) loginCallback).loginFragment.getActivity().finish();
                            // A fresh user is built from the response data rather than taken from
                            // the cached user, and it is tagged as a TapTap login.
                            final SoldaVioUserModel user = new SoldaVioUserModel();
                            user.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_TAPTAP);
                            user.setUserId(model.data.getRid());
                            user.setUserName(model.data.getUsername());
                            user.setTime(model.data.getTime());
                            user.setVsign(model.data.getVsign());
                            user.setToken(model.data.getToken());
                            user.setAge(model.data.getAge());
                            user.setIsNew(model.data.getIsnew());

                            SoldaVioCallback<SoldaVioUserModel> insideLoginListener =
                                    SoldaVioInsideCallBackManager.insideLoginListener;
                            // The inside login listener is optional; without it the user is built
                            // but not passed on.
                            if (null != insideLoginListener) {
                                insideLoginListener.onSuccess(user);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        if (loginCallback != null) {
                            ((TapLoginListener) loginCallback).handleFailure(code, msg);
                        }
                    }

                });
            }

            @Override
            public void loginCancel() {
                SoldaVioHelper.logDebug("TapTap onLoginCancel");

                // Cancel is reported as code 4, with a fixed message meaning the login was
                // cancelled.
                if (loginCallback != null) {
                    ((TapLoginListener) loginCallback).handleFailure(4, "取消登录");
                }
            }

            @Override
            public void loginFail(TapError error) {

                // TapTap's detail message is logged and becomes the failure message, reported as
                // code 3.
                String log = error.detailMessage;
                SoldaVioHelper.logDebug("TapTap onLoginFail: " + log);

                if (loginCallback != null) {
                    ((TapLoginListener) loginCallback).handleFailure(3, log);
                }
            }

        };
        // Once registered, results of TapTap logins through TapBootstrap reach this listener.
        TapBootstrap.registerLoginResultListener(loginResultListener);
    }

}
