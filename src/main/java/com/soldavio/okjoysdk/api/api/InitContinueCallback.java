/*
 * Continues SDK initialization once onContinue is called. It first resolves an OAID, either from a
 * private preferences cache or by starting MdidSdkHelper, then requests tips content and starts
 * the anti-addiction float manager. After the storage and phone-state permissions are settled, it
 * posts the init request. A successful response sets the shared AppState flags, replays a login
 * requested before init finished, syncs the activation flag between internal and external storage,
 * activates the device when no flag is found, starts ad setup and reports to the init listener. A
 * failed response shows a dialog whose confirm button reruns sdk.init with the same activity and
 * model.
 */
package com.soldavio.okjoysdk.api.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.anythink.core.api.ATSDK;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkInitListener;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkInitModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkInitCallBackModel;
import com.soldavio.okjoysdk.app.SoldaVioSdkApplication;
import com.soldavio.okjoysdk.entity.response.SoldaVioInitResponseModel;
import com.soldavio.okjoysdk.function.rightAge.SoldaVioAgeFloatManager;
import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

import soldavio.action.ActionTracker;
import soldavio.ads.AdManager;
import soldavio.ads.InitContext;
import soldavio.ads.ParamsCallback;
import soldavio.activation.InitActivateCallback;
import soldavio.callback.ActivateRequest;
import soldavio.callback.AdvParamsRequest;
import soldavio.callback.AdvParamsResponseHandler;
import soldavio.callback.BaseResponseHandler;
import soldavio.callback.HttpResultCallback;
import soldavio.callback.InitRequest;
import soldavio.callback.InitResponseHandler;
import soldavio.callback.SdkContentRequest;
import soldavio.callback.TipsInfoResponseHandler;
import soldavio.data.AppState;
import soldavio.data.StoragePaths;
import soldavio.login.ContinueCallback;
import soldavio.permission2.PermissionDispatcher;
import soldavio.permission2.PermissionsGrantedListener;
import soldavio.tips.TipsFetchCallback;
import soldavio.tips.TipsStore;
import soldavio.util.SoldaVioHelper;
import soldavio.util2.OaidCallback;
import soldavio.util2.OaidHandler;

/**
 * 初始化继续
 */
public class InitContinueCallback implements ContinueCallback {
    /**
     * Entry point that the response handlers call back into, for login replay and for retrying
     * init.
     */
    private final OKJOYSDK sdk;
    /**
     * Context for every request, dialog, preference and file access made by this flow, including
     * the nested callbacks.
     */
    private final Activity activity;
    /**
     * Caller's init options; supplies the ad debug flag and is passed back unchanged to sdk.init
     * on retry.
     */
    private final SoldaVioSdkInitModel initModel;

    public InitContinueCallback(OKJOYSDK sdk, Activity activity, SoldaVioSdkInitModel initModel) {
        this.sdk = sdk;
        this.activity = activity;
        this.initModel = initModel;
    }

    @Override
    public void onContinue() {
        // Only logs the OAID it receives; both the cached branch and OaidHandler deliver to this
        // same callback.
        OaidCallback callback = new OaidCallback() {
            @Override
            public void onSuccess(String oaid) {
                SoldaVioHelper.logDebug("\u83b7\u53d6\u5230OAID\uff1a" + oaid);
            }
        };
        // 1.获取本地的OAID
        SharedPreferences preferences = activity.getSharedPreferences(
                "OK_JOY_SHARE_PREFERENCES_FILE_OAID", Context.MODE_PRIVATE
        );
        // The empty default means a missing key takes the MdidSdkHelper branch below.
        String localOaid = preferences.getString("OK_JOY_SHARE_PREFERENCES_KEY_OAID", "");
        // 2.如果本地OAID存在，则直接使用
        SoldaVioHelper.logDebug("\u4ece\u672c\u5730\u7f13\u5b58\u83b7\u53d6oaid\uff1a" + localOaid);
        if (!TextUtils.isEmpty(localOaid)) {
            callback.onSuccess(localOaid);
        } else {
            // 3.否则走SDK获取OAID的流程
            SoldaVioHelper.logDebug("\u672c\u5730\u7f13\u5b58\u65e0 oaid\uff0c\u5f00\u59cb\u4ece oaid_sdk \u83b7\u53d6");
            // The OAID itself arrives later through OaidHandler; ret is only the start-up status
            // and is used here just to choose a log line.
            int ret = MdidSdkHelper.InitSdk(activity, true, new OaidHandler(activity, callback));
            SoldaVioHelper.logDebug("MdidSdkHelper.InitSdk return code == " + ret);
            String errorCode = null;
            // Each listed return code has its own log text; any value not listed logs the default
            // text.
            switch (ret) {
                case 1008611:
                    errorCode = "\u83b7\u53d6 oaid\uff1a\u5382\u5546\u4e0d\u652f\u6301";
                    break;
                case 1008612:
                    errorCode = "\u83b7\u53d6 oaid\uff1a\u8bbe\u5907\u4e0d\u652f\u6301";
                    break;
                case 1008613:
                    errorCode = "\u83b7\u53d6 oaid\uff1a\u52a0\u8f7d\u914d\u7f6e\u6587\u4ef6\u9519\u8bef";
                    break;
                case 1008614:
                    errorCode = "\u83b7\u53d6 oaid\uff1a\u4fe1\u606f\u5c06\u4f1a\u5ef6\u8fdf\u8fd4\u56de\uff0c\u83b7\u53d6\u6570\u636e\u53ef\u80fd\u5728\u5f02\u6b65\u7ebf\u7a0b\uff0c\u53d6\u51b3\u4e8e\u8bbe\u5907";
                    break;
                case 1008615:
                    errorCode = "\u83b7\u53d6 oaid\uff1a\u53cd\u5c04\u8c03\u7528\u5931\u8d25";
                    break;
                case 1008610:
                    errorCode = "\u83b7\u53d6 oaid\uff1a\u672a\u77e5\u9519\u8bef";
                    break;
                default:
                    errorCode = "\u83b7\u53d6 oaid \u6210\u529f";
                    break;
            }
            SoldaVioHelper.logDebug(errorCode);
        }

        // 获取SDK内容
        TipsStore.activity = activity;
        // Runs alongside the init request; TipsStore receives the activity before posting, so it
        // is already set when any response arrives.
        TipsFetchCallback callbackInfo = new TipsFetchCallback();
        SoldaVioHelper.postRequest(
                "https://sdk.gamesdk.example/common/?ct=info&ac=sdkContent",
                new SdkContentRequest(activity).getRequestParams(),
                new TipsInfoResponseHandler(callbackInfo)
        );

        // 实例未成年防沉迷悬浮按钮
        SoldaVioAgeFloatManager.getInstance().intent(activity);

        // Holds every step that must wait for the permissions. It runs either through
        // PermissionDispatcher after the runtime request or directly when no runtime request is
        // made.
        PermissionsGrantedListener permissionsGrantedListener = new PermissionsGrantedListener() {
            @Override
            public void onPermissionsGranted() {
                HttpResultCallback<SoldaVioInitResponseModel> callback =
                        new HttpResultCallback<SoldaVioInitResponseModel>() {
                            @Override
                            public void onSuccess(SoldaVioInitResponseModel responseModel) {
                                SoldaVioHelper.logDebug("\u521d\u59cb\u5316\u6210\u529f");

                                // Only the first success while the flag is false sets it and may
                                // replay login, so a later successful retry does not log in twice.
                                if (!AppState.initialized) {
                                    AppState.initialized = true;

                                    // A login the caller asked for before init completed is
                                    // replayed here, so the caller does not need to call it again.
                                    if (AppState.loginRequested) {
                                        SoldaVioHelper.logDebug("\u5df2\u8c03\u7528\u767b\u5f55\uff0c\u521d\u59cb\u5316\u6210\u529f\uff0c\u518d\u6b21\u8c03\u7528\u767b\u5f55");
                                        sdk.login(activity);
                                    }
                                }

                                // The image reference is kept in AppState for later use and
                                // preloaded now, with no completion callback.
                                AppState.sdkIndexImage = responseModel.data.getSdkindeximage();
                                SoldaVioHelper.loadBackgroundImage(activity, AppState.sdkIndexImage, null);

                                String cacheKey = StoragePaths.getActiveFlagName(activity);
                                String filePath = StoragePaths.getActiveFlagPath(activity);
                                SoldaVioHelper.logDebug("\u8def\u5f84 == " + filePath);
                                // 缓存与文件互相同步设备标识
                                String json = SoldaVioHelper.readInternalFile(activity, cacheKey);
                                if (TextUtils.isEmpty(json)) {
                                    json = SoldaVioHelper.readExternalText(activity, filePath);
                                    if (!TextUtils.isEmpty(json)) {
                                        SoldaVioHelper.writeInternalFile(activity, cacheKey, json);
                                    }
                                } else {
                                    SoldaVioHelper.writeExternalText(activity, filePath, json);
                                }
                                // Decryption is skipped for empty input. An empty cache, or a
                                // value that decrypts to empty, leads to the activation request
                                // below.
                                String deviceFlag = TextUtils.isEmpty(json) ? json : SoldaVioHelper.decryptAes(json);
                                if (TextUtils.isEmpty(deviceFlag)) {
                                    // The device is activated only when no stored flag was found;
                                    // InitActivateCallback handles that response.
                                    InitActivateCallback activateCallback = new InitActivateCallback(activity);
                                    SoldaVioHelper.postRequest(
                                            "https://sdk.gamesdk.example/common/?ct=system&ac=activate",
                                            new ActivateRequest(activity).getRequestParams(),
                                            new BaseResponseHandler(activateCallback)
                                    );
                                } else {
                                    SoldaVioHelper.logDebug("\u8bbe\u5907\u6b64\u524d\u5df2\u521d\u59cb\u5316\u6fc0\u6d3b");
                                }

                                // The tracking API is optional, so the app-activation event is
                                // sent only when the application has set one.
                                ActionTracker tracker = SoldaVioSdkApplication.commonAdApi;
                                if (tracker != null) {
                                    tracker.activateApp(activity);
                                }

                                // 初始化TopOn广告SDK
                                AdManager adManager = AdManager.InstanceHolder.INSTANCE;
                                // advDebug only switches the ad SDK's network logging on or off.
                                boolean advDebug = initModel.isAdvDebug();
                                if (activity == null) {
                                    SoldaVioHelper.logError("TopOn SDK context is null");
                                } else {
                                    // The context is stored before the ad params request is
                                    // posted, so it is in place when the response returns through
                                    // InitContext.
                                    adManager.context = activity;
                                    SoldaVioHelper.logDebug("TopOn SDK version: " + ATSDK.getSDKVersionName());
                                    ATSDK.setNetworkLogDebug(advDebug);
                                    InitContext initContext = new InitContext(adManager, activity);
                                    ParamsCallback paramsCallback = new ParamsCallback(initContext);
                                    SoldaVioHelper.postRequest(
                                            "https://sdk.gamesdk.example/common/?ct=info&ac=advParams",
                                            new AdvParamsRequest(activity).getRequestParams(),
                                            new AdvParamsResponseHandler(paramsCallback)
                                    );
                                }

                                String fcoKey = "1";
                                String fcoValue = responseModel.data.getIsantiaddiction();
                                // Only the exact string "1" turns anti-addiction on; null, empty,
                                // "0" or "true" all turn it off.
                                if (!TextUtils.isEmpty(fcoValue) && fcoValue.equals(fcoKey)) {
                                    AppState.isAntiAddictionEnabled = true;
                                    SoldaVioHelper.logDebug("\u9632\u6c89\u8ff7\u5df2\u5f00\u542f");
                                } else {
                                    AppState.isAntiAddictionEnabled = false;
                                    SoldaVioHelper.logDebug("\u9632\u6c89\u8ff7\u5df2\u5173\u95ed");
                                }

                                // The caller is told last, after every AppState flag above has
                                // been set.
                                SoldaVioSdkInitListener listener = SoldaVioSdkCallBackManager.initListener;
                                if (listener != null) {
                                    SoldaVioSdkInitCallBackModel callBackModel =
                                            new SoldaVioSdkInitCallBackModel("\u521d\u59cb\u5316\u6210\u529f");
                                    listener.onSuccess(callBackModel);
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                SoldaVioHelper.logDebug("初始化失败，" + "code = " + errCode + " message = " + errMsg);
                                // Failure shows the server message and leaves AppState.initialized
                                // unchanged.
                                SoldaVioCustomTipsDialog dialog = new SoldaVioCustomTipsDialog(activity);
                                dialog.content = errMsg;
                                dialog.show();
                                // Confirm reruns the whole init flow from sdk.init; cancel does
                                // nothing, so init stays incomplete until the caller tries again.
                                dialog.listener = new SoldaVioCustomTipsDialog.TipsButtonListener() {
                                    @Override
                                    public void onSureButtonClick(View sureButton) {
                                        // 重新执行初始化流程
                                        sdk.init(activity, initModel);
                                    }

                                    @Override
                                    public void onCancelButtonClick(View cancelButton) {
                                    }
                                };
                            }
                        };

                // The init request is posted only inside this listener, so it always follows the
                // permission step.
                SoldaVioHelper.postRequest(
                        "https://sdk.gamesdk.example/common/?ct=system&ac=init",
                        new InitRequest(activity).getRequestParams(),
                        new InitResponseHandler(callback)
                );
            }
        };

        // Runtime permissions apply only when both the device runs API 23 or later and the app
        // targets API 23 or later; in every other case the listener runs at once.
        boolean isAndroid6System = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // 先对readPhoneState权限与存储权限进行申请
        boolean exceedsM = isAndroid6System && activity != null && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M;
        if (exceedsM) {
            // Both permissions are requested together; PermissionDispatcher decides when the
            // listener is invoked.
            String[] readPhoneState = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            SoldaVioHelper.requestPermissions(activity, readPhoneState, new PermissionDispatcher(permissionsGrantedListener));
        } else {
            permissionsGrantedListener.onPermissionsGranted();
        }
    }
}
