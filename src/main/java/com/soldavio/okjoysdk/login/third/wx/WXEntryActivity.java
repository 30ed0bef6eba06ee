/*
 * Receives WeChat's authorization callback. onCreate builds an IWXAPI with the app id held by the
 * shared WxLoginSession and gives it the launching intent, and WeChat's SDK then calls onResp. On
 * success the temporary code is exchanged through SoldaVioHelper.thirdLogin while a progress
 * dialog shows. Every outcome finishes this activity and reports to the session's wxLoginListener.
 * The session's loginPending flag is shared state: each branch clears it before reporting, so
 * after one result is reported, later results are dropped until the flag is set true again.
 */
package com.soldavio.okjoysdk.login.third.wx;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.login.third.wx.listener.SoldaVioWXLoginListener;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import soldavio.api.WxLoginSession;
import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoldaVioHelper.logDebug("WXEntryActivity onCreate");
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The third argument, false, is the SDK's signature-check flag.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WxLoginSession.SingletonHolder.instance.appId, false);
        // handleIntent reads the intent and calls back onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests sent from WeChat are only logged, and this method does not finish the activity.
        SoldaVioHelper.logDebug("WXEntryActivity onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        SoldaVioHelper.logDebug("WXEntryActivity onResp");
        // The raw errCode is logged here because the default branch reports only ERROR_UNKNOWN and
        // loses the original value.
        SoldaVioHelper.logDebug("errCode：" + baseResp.errCode);

        // Declared once because all case labels share one switch scope, and every branch assigns
        // it before use.
        SoldaVioWXLoginListener listener;
        // Each failure branch finishes first, then maps WeChat's errCode onto an
        // SoldaVioWXLoginListener.ErrorCode.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: //用户拒绝授权
                SoldaVioHelper.logDebug("微信授权：用户拒绝");

                finish();
                // The instance variable declared in this case is reused by the later cases through
                // assignment, since switch cases share scope.
                WxLoginSession instance = WxLoginSession.SingletonHolder.instance;
                // Without this check a stray or repeated response would notify the listener even
                // when no login was started.
                if (instance.loginPending) {
                    instance.loginPending = false;
                    listener = instance.wxLoginListener;
                    if (listener != null) {
                        listener.onFailure(SoldaVioWXLoginListener.ErrorCode.ERROR_REFUSE, "微信授权：用户拒绝");
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: //用户取消
                SoldaVioHelper.logDebug("微信授权：用户取消");

                finish();
                instance = WxLoginSession.SingletonHolder.instance;
                if (instance.loginPending) {
                    instance.loginPending = false;
                    listener = instance.wxLoginListener;
                    if (listener != null) {
                        listener.onFailure(SoldaVioWXLoginListener.ErrorCode.ERROR_CANCEL, "微信授权：用户取消");
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED: //发送失败
                SoldaVioHelper.logDebug("微信授权：发送失败");

                finish();
                instance = WxLoginSession.SingletonHolder.instance;
                if (instance.loginPending) {
                    instance.loginPending = false;
                    listener = instance.wxLoginListener;
                    if (listener != null) {
                        listener.onFailure(SoldaVioWXLoginListener.ErrorCode.ERROR_SEND_FAILURE, "微信授权：发送失败");
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT: //不支持
                SoldaVioHelper.logDebug("微信授权：不支持");

                finish();
                instance = WxLoginSession.SingletonHolder.instance;
                if (instance.loginPending) {
                    instance.loginPending = false;
                    listener = instance.wxLoginListener;
                    if (listener != null) {
                        listener.onFailure(SoldaVioWXLoginListener.ErrorCode.ERROR_UNSUPPORT, "微信授权：不支持");
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_COMM://系统繁忙
                SoldaVioHelper.logDebug("系统繁忙，此时请开发者稍候再试");

                finish();
                instance = WxLoginSession.SingletonHolder.instance;
                if (instance.loginPending) {
                    instance.loginPending = false;
                    listener = instance.wxLoginListener;
                    if (listener != null) {
                        listener.onFailure(SoldaVioWXLoginListener.ErrorCode.ERROR_SYS_BUSY, "系统繁忙，此时请开发者稍候再试");
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_OK: //授权成功
                // On ERR_OK the response is cast to SendAuth.Resp, whose code field holds the
                // temporary authorization code sent to the server.
                String token = ((SendAuth.Resp) baseResp).code;
                SoldaVioHelper.logDebug("授权临时票据：" + token);

                // The dialog is final so both anonymous callbacks below can close it.
                final SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(this);
                progressDialog.message = "登录中...";
                progressDialog.show();
                // The wx tag selects the provider for the server exchange, and the activity stays
                // open with the dialog until onFail or onSuccess runs.
                SoldaVioHelper.thirdLogin(this, "wx", token, new HttpResultCallback() {

                    @Override
                    public void onFail(int code, String errorMsg) {
                        // 关闭登录进度条
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }

                        // Qualified because inside the anonymous HttpResultCallback, a bare this
                        // refers to the callback and not to the activity.
                        WXEntryActivity.this.finish();
                        WxLoginSession instance = WxLoginSession.SingletonHolder.instance;
                        if (instance.loginPending) {
                            instance.loginPending = false;
                            SoldaVioWXLoginListener listener = instance.wxLoginListener;
                            if (listener != null) {
                                // The server's code and message pass through unchanged, so a
                                // caller can get codes outside ErrorCode or codes equal to its
                                // values.
                                listener.onFailure(code, errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The cast assumes thirdLogin delivers an SoldaVioLoginResponseModel on
                        // success.
                        final SoldaVioLoginResponseModel loginResponseModel = (SoldaVioLoginResponseModel) result;
                        // 关闭登录进度条
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }

                        WXEntryActivity.this.finish();
                        WxLoginSession instance = WxLoginSession.SingletonHolder.instance;
                        if (instance.loginPending) {
                            instance.loginPending = false;
                            SoldaVioWXLoginListener listener = instance.wxLoginListener;
                            if (listener != null) {
                                // The model goes to the listener only after the dialog is closed
                                // and finish has been called.
                                listener.onSuccess(loginResponseModel);
                            }
                        }
                    }
                });
                break;
            default:
                // Any errCode not matched above ends here, for example a value added by a newer
                // WeChat SDK.
                SoldaVioHelper.logDebug("微信授权：未知错误");

                finish();
                instance = WxLoginSession.SingletonHolder.instance;
                if (instance.loginPending) {
                    instance.loginPending = false;
                    listener = instance.wxLoginListener;
                    if (listener != null) {
                        listener.onFailure(SoldaVioWXLoginListener.ErrorCode.ERROR_UNKNOWN, "微信授权：未知错误");
                    }
                }
                break;
        }
    }
}
