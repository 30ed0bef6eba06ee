/*
 * Holds one order's game, role and server details and turns the player's payment choice into a
 * server call. onCancelPay reports a failure to the pay listener at once. onContinuePay asks for
 * confirmation, shows a progress dialog and posts the order request. Either response closes the
 * progress dialog and shows its message in a tips dialog; that dialog's confirm button reports
 * success or failure. The pay listener is read from SoldaVioSdkCallBackManager at report time, so
 * it can be registered after this object is built.
 */
package com.soldavio.okjoysdk.api.api;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.soldavio.okjoysdk.api.listener.SoldaVioSdkPayListener;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkPayCallBackModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayOrderResponseModel;
import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.callback.PayOrderRequest;
import soldavio.callback.PayOrderResponseHandler2;
import soldavio.util.SoldaVioHelper;
import soldavio.util.PayCallback;

/**
 * 商品支付
 */
public class SdkPayCallback implements PayCallback {
    /**
     * Its mActivity, rather than the activity field, is used for the result dialogs and for the
     * order request.
     */
    private final OKJOYSDK sdk;
    /**
     * Context used only for the confirmation and progress dialogs.
     */
    private final Activity activity;

    /**
     * Order values captured at construction and sent unchanged in the request; the game order ID
     * and product ID are also echoed in every callback model.
     */
    private final String finalUserId;
    private final String finalProductId;
    private final String finalGameOrderId;
    private final String finalRoleId;
    private final String finalRoleName;
    private final String finalServerId;
    private final String finalServerName;
    private final String finalRoleLevel;
    private final String finalExtraInfo;

    public SdkPayCallback(OKJOYSDK sdk, Activity activity, String finalUserId, String finalProductId, String finalGameOrderId, String finalRoleId, String finalRoleName, String finalServerId, String finalServerName, String finalRoleLevel, String finalExtraInfo) {
        this.sdk = sdk;
        this.activity = activity;
        this.finalUserId = finalUserId;
        this.finalProductId = finalProductId;
        this.finalGameOrderId = finalGameOrderId;
        this.finalRoleId = finalRoleId;
        this.finalRoleName = finalRoleName;
        this.finalServerId = finalServerId;
        this.finalServerName = finalServerName;
        this.finalRoleLevel = finalRoleLevel;
        this.finalExtraInfo = finalExtraInfo;
    }

    @Override
    public void onCancelPay(String message) {
        // With no listener registered, the cancel goes unreported.
        SoldaVioSdkPayListener listener = SoldaVioSdkCallBackManager.payListener;
        if (listener != null) {
            SoldaVioSdkPayCallBackModel callBackModel = new SoldaVioSdkPayCallBackModel(finalGameOrderId, finalProductId, message);
            listener.onFailure(callBackModel);
        }
    }

    @Override
    public void onContinuePay() {
        // Single-button confirmation; the request is sent only from its confirm handler.
        SoldaVioCustomTipsDialog dialog = new SoldaVioCustomTipsDialog(activity);
        dialog.content = "\u662f\u5426\u786e\u5b9a\u652f\u4ed8\uff1f";
        dialog.singleButtonMode = true;
        dialog.show();
        dialog.listener = new SoldaVioCustomTipsDialog.TipsButtonListener() {
            @Override
            public void onSureButtonClick(View sureButton) {
                // This progress dialog shadows the confirmation dialog; both response paths close
                // it before showing their own result dialog.
                SoldaVioCustomProgressDialog dialog = new SoldaVioCustomProgressDialog(activity);
                dialog.message = "\u652f\u4ed8\u4e2d...";
                dialog.show();

                HttpResultCallback<SoldaVioPayOrderResponseModel> callBack = new HttpResultCallback<SoldaVioPayOrderResponseModel>() {
                    @Override
                    public void onSuccess(SoldaVioPayOrderResponseModel responseModel) {
                        // The isShowing check avoids cancelling a dialog that is already gone.
                        if (dialog.isShowing()) {
                            dialog.cancel();
                        }
                        String message = responseModel.getMsg();
                        // A null or empty server message falls back to a default success text, and
                        // the listener receives that same text.
                        if (TextUtils.isEmpty(message)) {
                            message = "\u652f\u4ed8\u6210\u529f";
                        }
                        SoldaVioHelper.logDebug(message);

                        // An effectively final copy, because message may be reassigned above and
                        // the inner listener must capture a fixed value.
                        String finalMsg = message;
                        SoldaVioCustomTipsDialog dialog = new SoldaVioCustomTipsDialog(sdk.mActivity);
                        dialog.content = message;
                        dialog.show();
                        // Success is reported only when the user taps confirm; cancel ends the
                        // flow with no report.
                        dialog.listener = new SoldaVioCustomTipsDialog.TipsButtonListener() {
                            @Override
                            public void onSureButtonClick(View sureButton) {
                                SoldaVioSdkPayListener listener = SoldaVioSdkCallBackManager.payListener;
                                if (listener != null) {
                                    SoldaVioSdkPayCallBackModel callBackModel = new SoldaVioSdkPayCallBackModel(finalGameOrderId, finalProductId, finalMsg);
                                    listener.onSuccess(callBackModel);
                                }
                            }

                            @Override
                            public void onCancelButtonClick(View cancelButton) {
                            }
                        };
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // The progress dialog is closed first, so only the error dialog stays on
                        // screen.
                        if (dialog.isShowing()) {
                            dialog.cancel();
                        }

                        SoldaVioHelper.logDebug(errMsg);

                        // The server's errMsg is both shown here and passed unchanged to the
                        // listener on confirm.
                        SoldaVioCustomTipsDialog dialog = new SoldaVioCustomTipsDialog(sdk.mActivity);
                        dialog.content = errMsg;
                        dialog.show();
                        // Failure is reported only on confirm; cancel leaves the game without any
                        // pay callback.
                        dialog.listener = new SoldaVioCustomTipsDialog.TipsButtonListener() {
                            @Override
                            public void onSureButtonClick(View sureButton) {
                                SoldaVioSdkPayListener listener = SoldaVioSdkCallBackManager.payListener;
                                if (listener != null) {
                                    SoldaVioSdkPayCallBackModel callBackModel = new SoldaVioSdkPayCallBackModel(finalGameOrderId, finalProductId, errMsg);
                                    listener.onFailure(callBackModel);
                                }
                            }

                            @Override
                            public void onCancelButtonClick(View cancelButton) {
                            }
                        };
                    }
                };

                // PayOrderResponseHandler2 passes the server response to callBack, which takes the
                // success or failure path above.
                SoldaVioHelper.postRequest(
                        "https://sdk.gamesdk.example/common/?ct=pay&ac=authenticationOrder",
                        new PayOrderRequest(
                                sdk.mActivity,
                                finalUserId,
                                finalProductId,
                                finalGameOrderId,
                                finalRoleId,
                                finalRoleName,
                                finalServerId,
                                finalServerName,
                                finalRoleLevel,
                                finalExtraInfo
                        ).getRequestParams(),
                        new PayOrderResponseHandler2(callBack)
                );
            }

            @Override
            public void onCancelButtonClick(View cancelButton) {
            }
        };
    }
}
