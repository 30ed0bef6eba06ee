/*
 * Holds a single QQ login listener, built in the constructor, that turns the Tencent SDK's UI
 * results into calls on loginListener. For a non-empty reply it reads "openid" and sends it to the
 * server through SoldaVioHelper.thirdLogin with type "qq", showing a progress dialog meanwhile;
 * the server's login model or error then goes to loginListener. A null or empty reply, a missing
 * openid, a cancel, an error and a warning are each reported as a failure with their own
 * ErrorCode. The loginListener and activity fields are read only when a callback runs, so both
 * must be set before the QQ reply arrives.
 */
package soldavio.binding;

import android.app.Activity;

import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.login.third.qq.listener.SoldaVioQQLoginListener;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

public class QqLoginHelper {
    public SoldaVioQQLoginListener loginListener;
    public Tencent tencent;
    public Activity activity;
    public IUiListener uiListener;
    public String openId;
    public String appId;

    public QqLoginHelper() {
        initListener();
    }

    /**
     * Holder class: the JVM creates the one instance the first time SingletonHolder is used, and
     * the constructor then builds uiListener.
     */
    public static class SingletonHolder {
        public static final QqLoginHelper instance = new QqLoginHelper();
    }

    /**
     * Each call replaces uiListener. A login already handed the old listener keeps reporting to
     * that old listener.
     */
    public final void initListener() {
        uiListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                SoldaVioHelper.logError("QQ login onComplete");
                if (response == null) {
                    String msg = "响应内容为空，QQ登录失败";
                    SoldaVioHelper.logDebug(msg);
                    if (loginListener != null) {
                        loginListener.onFailure(SoldaVioQQLoginListener.ErrorCode.ERROR_RETURN_NULL, msg);
                    }
                    return;
                }

                // An empty JSON object is treated like a null reply and reported with the same
                // code and message.
                JSONObject values = (JSONObject) response;
                if (values.length() == 0) {
                    String msg = "响应内容为空，QQ登录失败";
                    SoldaVioHelper.logDebug(msg);
                    if (loginListener != null) {
                        loginListener.onFailure(SoldaVioQQLoginListener.ErrorCode.ERROR_RETURN_NULL, msg);
                    }
                    return;
                }

                try {
                    // getString throws JSONException when "openid" is absent, and the catch below
                    // reports that as ERROR_OPENID_NULL.
                    String openId = values.getString("openid");
                    SoldaVioHelper.logDebug("QQ登录，openId：" + openId);
                    // The dialog is built on the activity field, so that field must hold a live
                    // activity when the reply comes in.
                    final SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(activity);
                    progressDialog.message = "登录中...";
                    progressDialog.show();

                    SoldaVioHelper.thirdLogin(activity, "qq",
                            openId, new HttpResultCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            SoldaVioLoginResponseModel result = (SoldaVioLoginResponseModel) data;
                            if (progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }

                            if (loginListener != null) {
                                loginListener.onSuccess(result);
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            if (progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }

                            if (loginListener != null) {
                                loginListener.onFailure(errorCode, errorMsg);
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    String msg = e.getLocalizedMessage();
                    SoldaVioHelper.logDebug(msg);
                    if (loginListener != null) {
                        loginListener.onFailure(SoldaVioQQLoginListener.ErrorCode.ERROR_OPENID_NULL, msg);
                    }
                }
            }

            @Override
            public void onCancel() {
                SoldaVioHelper.logDebug("QQ login onCancel");
                if (loginListener != null) {
                    loginListener.onFailure(SoldaVioQQLoginListener.ErrorCode.ERROR_CANCEL, "QQ login onCancel");
                }
            }

            @Override
            public void onError(UiError e) {
                String msg = "QQ login onError: " + e.toString();
                SoldaVioHelper.logError(msg);
                if (loginListener != null) {
                    loginListener.onFailure(SoldaVioQQLoginListener.ErrorCode.ERROR_FAILURE, msg);
                }
            }

            @Override
            public void onWarning(int code) {
                String msg = "QQ login onWarning: " + code;
                SoldaVioHelper.logDebug(msg);
                if (loginListener != null) {
                    loginListener.onFailure(SoldaVioQQLoginListener.ErrorCode.ERROR_WARNING, msg);
                }
            }
        };
    }
}
