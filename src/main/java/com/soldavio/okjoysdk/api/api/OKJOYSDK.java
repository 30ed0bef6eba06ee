package com.soldavio.okjoysdk.api.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkArchivesGetFileListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkArchivesUploadFileListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkGamePointListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkInitListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkLoginListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkLogoutListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkOpenUserCenterListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkPayListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkRealNameListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkSubmitRoleListener;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkInitModel;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkPayModel;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkRoleModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkArchivesCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkGamePointCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkInitCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkLoginCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkLogoutCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkOpenUserCenterCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkPayCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkRealNameCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkSubmitRoleCallBackModel;
import com.soldavio.okjoysdk.app.SoldaVioSdkApplication;
import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioError;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioProductInfoResponseModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioUserInfoResponseModel;
import com.soldavio.okjoysdk.function.rightAge.SoldaVioAgeFloatManager;
import com.soldavio.okjoysdk.function.rightAge.SoldaVioRightAgeManager;
import com.soldavio.okjoysdk.login.activity.SoldaVioLoginActivity;
import com.soldavio.okjoysdk.pay.activity.SoldaVioPayActivity;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkRewardAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioUserCenterActivity;
import com.soldavio.okjoysdk.view.dialog.SoldaVioLoginSuccessBannerDialog;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;
import com.qiyukf.unicorn.api.Unicorn;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.Timer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import soldavio.activation2.ActivationStatusCallback;
import soldavio.activation2.ContinueLoginListener;
import soldavio.activation.LoginActivateCallback;
import soldavio.activation.RegisterReportCallback;
import soldavio.ads.AdManager;
import soldavio.ads.AdTimeoutTask;
import soldavio.ads.PlayTimeoutTask;
import soldavio.ads.ReloadInterstitialListener;
import soldavio.ads.RewardVideoListener;
import soldavio.archives.ArchivesGetAddressHandler;
import soldavio.archives.ArchivesGetFileCallback;
import soldavio.archives.ArchivesUploadCallback;
import soldavio.archives.ArchivesUploadResultHandler;
import soldavio.dialog.DialogCancelListener;
import soldavio.dialog.LoginBannerDismisser;
import soldavio.dialog.ContinueListener;
import soldavio.callback.AccountActivationRequest;
import soldavio.callback.ActivateLoginRequest;
import soldavio.callback.ActivationResponseHandler;
import soldavio.callback.EmptyResponseHandler;
import soldavio.callback.ForceUpdateRequest;
import soldavio.callback.GameUpdateResponseHandler;
import soldavio.callback.HttpResultCallback;
import soldavio.callback.NoticeRequest;
import soldavio.callback.NoticeResponseHandler;
import soldavio.callback.NullResultParser;
import soldavio.callback.ProductInfoResponseHandler;
import soldavio.callback.ProductRequest;
import soldavio.callback.RealNameStateRequest;
import soldavio.callback.RealNameStateResponseHandler;
import soldavio.callback.RegisterReportRequest;
import soldavio.callback.RoleLoginRequest;
import soldavio.callback.SmsSendResponseHandler;
import soldavio.callback.ThirdLoginResponseHandler;
import soldavio.callback.TimePointRequest;
import soldavio.callback.TimePointResponseHandler;
import soldavio.callback.TokenLoginRequest;
import soldavio.callback.UserInfoRequest;
import soldavio.callback.UserInfoResponseHandler;
import soldavio.data.AppState;
import soldavio.data.StoragePaths;
import soldavio.login.UpdateCheckCallback;
import soldavio.action2.ContinueCallback;
import soldavio.action2.NoticeFetchCallback;
import soldavio.gamepoint.GamePointCallback;
import soldavio.binding.QqLoginHelper;
import soldavio.socket.HeartbeatTask;
import soldavio.socket.SocketConnection;
import soldavio.socket.SocketManager;
import soldavio.util.CountDownHolder;
import soldavio.util.SoldaVioHelper;
import soldavio.util.PayCallback;
import soldavio.util.RealNameStateCallback;
import soldavio.util2.HexUtils;

/*
* SOLDAVIO SDK 主要接口类
* 该类向游戏提供调用SDK的主要接口，
* 调用登录等接口前需要先调用 init() 接口
* 回调结果通过 SoldaVioSdkCallBackManager 中设置的监听返回给游戏
*/
public class OKJOYSDK {

    /**
     * Holds the model passed to init once both the Activity and the model pass their null checks.
     * It is assigned before the manifest values are checked, so it stays set even when init then
     * fails on a missing platform, gameId or channel.
     */
    public SoldaVioSdkInitModel initModel;

    /**
     * Holder-class idiom: INSTANCE is built the first time getInstance touches SoldaVioHolder, and
     * JVM class initialisation guarantees that construction happens once even if several threads
     * call getInstance together.
     */
    public static class SoldaVioHolder {
        public static final OKJOYSDK INSTANCE = new OKJOYSDK();
    }

    /**
     * Private so getInstance is the way to obtain the object; every entry point works on that one
     * shared instance.
     */
    private OKJOYSDK(){}

    public static final OKJOYSDK getInstance() {
        return SoldaVioHolder.INSTANCE;
    }

    /**
     * Returns null until an init call has got past both of its null checks.
     */
    public SoldaVioSdkInitModel getInitModel() {
        return this.initModel;
    }

    /**
     * The most recent non-null Activity handed to init, login, logout, showRewardAd,
     * showInterstitialAd, pay, submitRoleInfo or openUserCenter. Login's age prompt, the real-name
     * logout branch and both pay flows read this field rather than their own parameter, so a later
     * call made with a different Activity changes the Activity those pending steps use.
     */
    public Activity mActivity;

    public Activity getmActivity() {
        return mActivity;
    }

    public void test(Activity activity) {
    }

    /**
     * SDK初始化
     * 该接口用于SDK的初始化操作。
     * 初始化结果会通过 SoldaVioSdkInitListener 来接收
     *
     * @param activity 有效的 Activity
     * @param initModel 初始化参数
     */
    public void init(Activity activity, SoldaVioSdkInitModel initModel) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 初始化接口");

        // The Activity is checked before anything is stored, so a null call leaves mActivity and
        // initModel from an earlier call untouched and reports the failure through the init
        // listener if one is set.
        if (activity == null) {
            SoldaVioHelper.logDebug("初始化接口 activity 不能为空");
            SoldaVioSdkInitListener initListener = SoldaVioSdkCallBackManager.initListener;
            if (initListener != null) {
                initListener.onFailure(new SoldaVioSdkInitCallBackModel("初始化接口 activity 不能为空"));
            }
            return;
        }
        // mActivity is replaced before initModel is validated, so a call with a valid Activity and
        // a null model still updates the shared Activity even though init fails.
        this.mActivity = activity;
        if (initModel == null) {
            SoldaVioHelper.logDebug("初始化接口 initModel 不能为空");
            SoldaVioSdkInitListener initListener = SoldaVioSdkCallBackManager.initListener;
            if (initListener != null) {
                initListener.onFailure(new SoldaVioSdkInitCallBackModel("初始化接口 initModel 不能为空"));
            }
            return;
        }
        this.initModel = initModel;

        // platform and gameId come from manifest meta-data, not from initModel. A missing key and
        // an empty value both fail TextUtils.isEmpty, and each failure returns before
        // AppState.gameId is written.
        String platform = SoldaVioHelper.getMetaDataString(activity, "SOLDAVIO_PLATFORM");
        if (TextUtils.isEmpty(platform)) {
            SoldaVioSdkInitListener initListener = SoldaVioSdkCallBackManager.initListener;
            if (initListener != null) {
                initListener.onFailure(new SoldaVioSdkInitCallBackModel("初始化参数 platform 未配置"));
            }
            return;
        }
        String gameId = SoldaVioHelper.getMetaDataString(activity, "SOLDAVIO_GAMEID");
        if (TextUtils.isEmpty(gameId)) {
            SoldaVioSdkInitListener initListener = SoldaVioSdkCallBackManager.initListener;
            if (initListener != null) {
                initListener.onFailure(new SoldaVioSdkInitCallBackModel("初始化参数 gameId 未配置"));
            }
            return;
        }

        // The channel read by getChannel is required as well; an empty result fails init with the
        // adId message and stops the flow before the update check.
        String adId = SoldaVioHelper.getChannel(activity);
        if (TextUtils.isEmpty(adId)) {
            SoldaVioSdkInitListener initListener = SoldaVioSdkCallBackManager.initListener;
            if (initListener != null) {
                initListener.onFailure(new SoldaVioSdkInitCallBackModel("初始化参数 adId 未配置"));
            }
            return;
        }

        // 保存 gameId
        AppState.gameId = gameId;

        // 强制更新检查通过后继续初始化
        InitContinueCallback continueCallback = new InitContinueCallback(this, activity, initModel);
        // UpdateCheckCallback wraps InitContinueCallback, which holds this instance, the Activity
        // and the model. init returns as soon as the force-update request is posted, so any
        // further init work and the success callback can only come from that response chain.
        // AppState.initialized is not set in this method, and login depends on that chain to set
        // it.
        UpdateCheckCallback initCallback = new UpdateCheckCallback(activity, continueCallback);
        // GameUpdateResponseHandler parses the force-update reply and passes the result to
        // initCallback. The request parameters are built from the Activity alone, after gameId has
        // already been saved to AppState.
        SoldaVioHelper.postRequest("https://sdk.service.example/common/?ct=info&ac=forceUpdate",
                new ForceUpdateRequest(activity)
                        .getRequestParams(),
                new GameUpdateResponseHandler(initCallback));
    }

    /**
     * SDK打开登录界面
     * 该接口用于打开游戏登录界面。
     * 玩家在登录界面进行相关操作后，登录结果会通过 SoldaVioSdkLoginListener 来接收
     * @param activity 有效的 Activity
     */
    public void login(Activity activity) {
        // login leads through several asynchronous stages: device activation, installing the
        // shared success handler, tearing down any current session, notice, age prompt, and then
        // either a token login or the login screen. The game's login listener hears success only
        // at the end of the real-name step inside that handler.
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 登录接口");

        // With a null Activity no state changes at all; the failure goes to the login listener
        // when one is registered.
        if (activity == null) {
            SoldaVioHelper.logDebug("登录接口 activity 不能为空");
            SoldaVioSdkLoginListener loginListener = SoldaVioSdkCallBackManager.loginListener;
            if (loginListener != null) {
                loginListener.onFailure(new SoldaVioSdkLoginCallBackModel("登录接口 activity 不能为空"));
            }
            return;
        }
        // loginRequested is raised before the initialized check, so a login attempted while init
        // is still running is recorded even though this call then returns without any callback;
        // code that finishes init can read the flag.
        this.mActivity = activity;

        // 标记已请求登录
        AppState.loginRequested = true;

        // This return is silent and notifies no listener, so a game calling login too early hears
        // nothing from this call.
        if (!AppState.initialized) {
            SoldaVioHelper.logDebug("未初始化成功，就调用登录接口");
            // 未初始化成功，就调用登录，不做任何操作
            return;
        }

        // 调用静默激活
        String filePath = StoragePaths.getLoginActiveName(activity);
        // The device-activation marker is kept in two copies, an internal file and an external
        // file. Whichever copy is non-empty is written to the other so the marker survives if one
        // store is cleared, and when both exist the internal copy wins and overwrites the external
        // one.
        String sdCardPath = StoragePaths.getLoginActivePath(activity);
        String data = SoldaVioHelper.readInternalFile(activity, filePath);
        if (TextUtils.isEmpty(data)) {
            data = SoldaVioHelper.readExternalText(activity, sdCardPath);
            if (!TextUtils.isEmpty(data)) {
                // 如果外存中存在记录，则将记录存入内存
                SoldaVioHelper.writeInternalFile(activity, filePath, data);
            }
        } else {
            // 如果内存中存在记录，则将记录存入外存
            SoldaVioHelper.writeExternalText(activity, sdCardPath, data);
        }
        // The marker counts only if it decrypts to non-empty text. An empty record skips
        // decryption, and a record that decrypts to empty is treated as never activated, so the
        // activateLogin request is posted again.
        String decryptData = TextUtils.isEmpty(data) ? data : SoldaVioHelper.decryptAes(data);
        if (!TextUtils.isEmpty(decryptData)) {
            // 此前已经调用过激活接口
            SoldaVioHelper.logDebug("设备此前已登录激活");
        } else {
            // 此前没有调用过激活接口
            LoginActivateCallback activeLoginCallback = new LoginActivateCallback(activity);
            // The activation request is not awaited: it is posted and the login flow carries
            // straight on, so its result never blocks or fails the login.
            SoldaVioHelper.postRequest("https://sdk.service.example/common/?ct=system&ac=activateLogin",
                    new ActivateLoginRequest(activity).getRequestParams(),
                    new SmsSendResponseHandler(activeLoginCallback));
        }

        // 回调 Login 那边的登录接口
        SoldaVioInsideCallBackManager.insideLoginListener = new SoldaVioCallback<SoldaVioUserModel>() {
            // Shared success handler for a completed login. The token login below reaches it
            // through the static insideLoginListener field, and so can any other code holding that
            // field. It runs the account activation check first. Only onContinueLogin carries on
            // to the registration report, saving the user and the real-name check. onCancel
            // reopens the login screen with no transition animation, and onFailure shows a toast
            // without telling the game's login listener.
            @Override
            public void onSuccess(SoldaVioUserModel data) {
                SoldaVioHelper.logDebug("登录回调汇总");
                // userId is captured here for the activation request, while the continue branch
                // below reads data again for its own work.
                String userId = data.getUserId();
                ContinueLoginListener activationListener = new ContinueLoginListener() {
                    @Override
                    public void onContinueLogin() {
                        // 注册上报
                        String reportUserId = data.getUserId();
                        // The registration report uses the same two-copy marker scheme as device
                        // activation, but the file name and path are built from the user id, so
                        // each account on the device has its own marker and a second account is
                        // reported separately.
                        SoldaVioHelper.logDebug("userRegisterReport has called");
                        String reportName = StoragePaths.getRegisterReportName(activity, reportUserId);
                        String reportPath = StoragePaths.getRegisterReportPath(activity, reportUserId);
                        String reportData = SoldaVioHelper.readInternalFile(activity, reportName);
                        if (TextUtils.isEmpty(reportData)) {
                            reportData = SoldaVioHelper.readExternalText(activity, reportPath);
                            if (!TextUtils.isEmpty(reportData)) {
                                SoldaVioHelper.writeInternalFile(activity, reportName, reportData);
                            }
                        } else {
                            SoldaVioHelper.writeExternalText(activity, reportPath, reportData);
                        }
                        // As with device activation, only a marker that decrypts to non-empty text
                        // counts as already reported; otherwise registerReport is posted and
                        // RegisterReportCallback is given the user id.
                        String decryptReportData = TextUtils.isEmpty(reportData) ? reportData : SoldaVioHelper.decryptAes(reportData);
                        if (!TextUtils.isEmpty(decryptReportData)) {
                            SoldaVioHelper.logDebug("此账号此前已注册上报");
                            SoldaVioHelper.logDebug("userId == " + reportUserId);
                        } else {
                            RegisterReportCallback registerReportCallback = new RegisterReportCallback(activity, reportUserId);
                            SoldaVioHelper.postRequest("https://sdk.service.example/common/?ct=user&ac=registerReport",
                                    new RegisterReportRequest(activity).getRequestParams(),
                                    new EmptyResponseHandler(registerReportCallback));
                        }

                        // loggedIn is set and the user saved before the real-name query below
                        // completes, so pay, role reporting, the user center and the archive calls
                        // are already allowed while that query is in flight.
                        SoldaVioHelper.checkOnlineVerify(activity, data.getUserId(), null);
                        AppState.loggedIn = true;
                        SoldaVioCurrentUserManager.saveUser(activity, data);

                        // This callback is handed to RealNameStateCallback, which calls one of its
                        // two branches based on the real-name reply. On the continue path the
                        // game's login listener and then the real-name listener fire. On the
                        // logout path a full logout runs and fires the logout listener, and the
                        // login listener gets neither success nor failure.
                        SoldaVioHelper.LoginCallback realNameCallback = new SoldaVioHelper.LoginCallback() {
                            @Override
                            public void onContinueLogin(SoldaVioUserModel user) {
                                // The phone is fetched only when the model has none. The user-info
                                // reply sets the phone and saves the user, and a failed lookup
                                // still saves the user unchanged. The request runs alongside the
                                // steps below without holding them up.
                                if (TextUtils.isEmpty(user.getPhone())) {
                                    // 调用用户信息接口
                                    SoldaVioHelper.postRequest("https://sdk.service.example/common/?ct=user&ac=info",
                                            new UserInfoRequest(activity, user.getUserName()).getRequestParams(),
                                            new UserInfoResponseHandler(new HttpResultCallback<SoldaVioUserInfoResponseModel>() {
                                                @Override
                                                public void onSuccess(SoldaVioUserInfoResponseModel result) {
                                                    user.setPhone(result.data.getPhone());
                                                    SoldaVioCurrentUserManager.saveUser(activity, user);
                                                }

                                                @Override
                                                public void onFail(int errorCode, String errorMessage) {
                                                    // 查询失败时直接保存当前用户
                                                    SoldaVioCurrentUserManager.saveUser(activity, user);
                                                }
                                            }));
                                }

                                // The ad and analytics API is optional: every use is null-guarded,
                                // and the user id is set on it before the register or login event
                                // is sent.
                                if (SoldaVioSdkApplication.commonAdApi != null) {
                                    SoldaVioSdkApplication.commonAdApi.setUserUniqueId(data.getUserId());
                                }

                                // An isNew value of "1" marks a newly registered account and sends
                                // a register event; any other value sends a login event instead.
                                if (data.getIsNew().equals("1")) {
                                    if (SoldaVioSdkApplication.commonAdApi != null) {
                                        SoldaVioSdkApplication.commonAdApi.registerEvent(activity);
                                    }
                                } else {
                                    if (SoldaVioSdkApplication.commonAdApi != null) {
                                        SoldaVioSdkApplication.commonAdApi.loginEvent(activity);
                                    }
                                }

                                // 显示登录条幅，2 秒后关闭
                                ContinueListener bannerListener = new ContinueListener() {
                                    @Override
                                    public void onContinue() {
                                    }
                                };
                                // The banner shows the user name and whether the account is new.
                                // Its cancel listener wraps a ContinueListener whose onContinue
                                // does nothing, and a main-looper Handler dismisses the banner
                                // through LoginBannerDismisser 2000 ms after it is shown.
                                SoldaVioLoginSuccessBannerDialog bannerDialog = new SoldaVioLoginSuccessBannerDialog(activity);
                                boolean isNew = "1".equals(data.getIsNew());
                                bannerDialog.userName = data.getUserName();
                                bannerDialog.isRegistered = isNew;
                                bannerDialog.show();
                                bannerDialog.setOnCancelListener(new DialogCancelListener(bannerListener));
                                new Handler(Looper.getMainLooper()).postDelayed(new LoginBannerDismisser(bannerDialog), 2000L);

                                // 连接到服务器
                                SocketManager socketManager = SocketManager.getInstance();
                                // A fresh WebSocket connection is built for each login and stored
                                // on the SocketManager singleton. OkHttp's newWebSocket starts
                                // connecting asynchronously. The previous connection was closed by
                                // the disconnect near the end of login, which ran before this
                                // handler could be reached.
                                SocketConnection socketClient = new SocketConnection(SoldaVioHelper.serverUrl("ws://203.0.113.10:2346"), socketManager);
                                socketManager.connection = socketClient;
                                Request request = new Request.Builder().url(socketClient.url).build();
                                socketClient.socket = socketClient.client.newWebSocket(request, socketClient.listener);
                                // 重新开始心跳定时任务，每 10 秒一次
                                socketManager.cancelTimers();
                                // cancelTimers runs first so a repeated login does not leave an
                                // older heartbeat timer running. The new java.util.Timer fires
                                // HeartbeatTask 10000 ms after scheduling and every 10000 ms after
                                // that, on the timer's own background thread rather than the main
                                // thread.
                                socketManager.heartbeatTask = new HeartbeatTask(socketManager);
                                socketManager.heartbeatTimer = new Timer();
                                socketManager.heartbeatTimer.schedule(socketManager.heartbeatTask, 10000L, 10000L);

                                // The login model is built from data, the model that entered this
                                // handler, while the real-name model below uses user, the model
                                // the real-name step passes back; the two can differ if that step
                                // altered it.
                                SoldaVioSdkLoginCallBackModel loginModel = new SoldaVioSdkLoginCallBackModel(data.getUserId(), data.getUserName(), data.getVsign(), data.getTime());
                                SoldaVioSdkLoginListener loginListener = SoldaVioSdkCallBackManager.loginListener;
                                if (loginListener != null) {
                                    loginListener.onSuccess(loginModel);
                                }

                                // The age string is parsed with Integer.parseInt, so "17" becomes
                                // 17 and an empty age becomes 0. The real-name listener fires
                                // after the login listener, so the game learns the login before
                                // the real-name status.
                                SoldaVioSdkRealNameCallBackModel realNameModel = new SoldaVioSdkRealNameCallBackModel(user.isReal(), user.isAdult(), (TextUtils.isEmpty(user.getAge()) ? 0 : Integer.parseInt(user.getAge())));
                                SoldaVioSdkRealNameListener realNameListener = SoldaVioSdkCallBackManager.realNameListener;
                                if (realNameListener != null) {
                                    realNameListener.onSuccess(realNameModel);
                                }
                            }

                            @Override
                            public void onLogout(String errorMessage) {
                                // The logout goes through the singleton and mActivity, not the
                                // Activity passed to login, so it uses whichever Activity was
                                // handed in most recently.
                                OKJOYSDK.getInstance().logout(mActivity);
                            }
                        };
                        // 查询实名状态
                        SoldaVioHelper.currentUser = data;
                        // RealNameStateCallback receives the user, the Activity and
                        // realNameCallback. The realNameState reply is parsed by
                        // RealNameStateResponseHandler and routed through it, and
                        // SoldaVioHelper.currentUser has already been set to this user before the
                        // request is posted.
                        RealNameStateCallback realNameCheckCallback = new RealNameStateCallback(data, activity, realNameCallback);
                        SoldaVioHelper.postRequest("https://sdk.service.example/common/?ct=user&ac=realNameState",
                                new RealNameStateRequest(activity, data.getUserId()).getRequestParams(),
                                new RealNameStateResponseHandler(realNameCheckCallback));
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling activation sends the player back to the login Activity, with
                        // the transition animation suppressed by the zero resource ids.
                        Intent intent = new Intent(activity, SoldaVioLoginActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(0, 0);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // An activation error is shown only as a short toast; the login flow stops
                        // here and the game's listener is not called.
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                };
                // 账号激活检查
                ActivationStatusCallback activationCallback = new ActivationStatusCallback(activity, userId, activationListener);
                // The activation check for this user id is the first network step after any
                // successful login, and everything in onContinueLogin waits for its reply.
                SoldaVioHelper.postRequest("https://sdk.service.example/common/?ct=user&ac=activation",
                        new AccountActivationRequest(activity, userId).getRequestParams(),
                        new ActivationResponseHandler(activationCallback));
            }

            @Override
            public void onFailure(SoldaVioError error) {
                // A failure passed into the shared handler is relayed to the game as a login
                // failure carrying the error's message.
                SoldaVioSdkLoginListener loginListener = SoldaVioSdkCallBackManager.loginListener;
                if (loginListener != null) {
                    loginListener.onFailure(new SoldaVioSdkLoginCallBackModel(error.getMessage()));
                }
            }
        };

        // 断开目前已有的服务器连接
        CountDownHolder.SingletonHolder.instance.cancelTimer();
        // The teardown runs before the login UI appears: the countdown timer is cancelled,
        // loggedIn and the unique id are cleared, and the socket is closed. Calling login while
        // logged in therefore ends the current session even if the new login is then abandoned.
        // The saved user is not deleted here, and that saved user is what the token login below
        // reads.
        AppState.loggedIn = false;
        AppState.userUniqueId = "";
        SocketManager.getInstance().disconnect();

        // finalActivity keeps the Activity passed to this call for the inner callbacks, while
        // showRightView itself is given the shared mActivity field.
        final Activity finalActivity = activity;
        // 登录界面显示
        ContinueCallback continueCallback = new ContinueCallback() {
            // Once the notice step is done, the age-rating prompt is shown. Its onContinue then
            // decides between an automatic token login and the manual login screen.
            @Override
            public void onContinue() {
                // 显示适龄提示
                SoldaVioRightAgeManager.showRightView(
                        mActivity,
                        new SoldaVioRightAgeManager.SoldaVioRightAgeOnListener() {
                            @Override
                            public void onContinue() {
                                // A token login is tried only when a saved user exists and has
                                // both a token and a user name; a missing value on any one of
                                // these sends the player to the login Activity instead.
                                SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(finalActivity);
                                if (user == null || TextUtils.isEmpty(user.getToken()) || TextUtils.isEmpty(user.getUserName())) {
                                    // 没有可用的 token，跳转到登录界面
                                    Intent intent = new Intent(finalActivity, SoldaVioLoginActivity.class);
                                    finalActivity.startActivity(intent);
                                    finalActivity.overridePendingTransition(0, 0);
                                } else {
                                    // 满足条件，直接调用token登录接口
                                    SoldaVioHelper.logDebug("token登录");
                                    // The progress dialog stays up until the token-login reply
                                    // arrives; both outcomes cancel it only while it is still
                                    // showing, so a dialog the player already dismissed is left
                                    // alone.
                                    final SoldaVioCustomProgressDialog dialog = new SoldaVioCustomProgressDialog(finalActivity);
                                    dialog.message = "登录中...";
                                    dialog.show();
                                    SoldaVioHelper.postRequest("https://sdk.service.example/common/?ct=user&ac=tokenLogin",
                                            new TokenLoginRequest(finalActivity, user.getToken(), user.getUserName()).getRequestParams(),
                                            new ThirdLoginResponseHandler(new HttpResultCallback<SoldaVioLoginResponseModel>() {
                                                @Override
                                                public void onFail(int errorCode, String errorMessage) {
                                                    // A rejected or failed token login falls back to the
                                                    // login screen and shows the server's message. It
                                                    // does not call the game's login listener, so the
                                                    // game keeps waiting for a later success.
                                                    if (dialog.isShowing()) {
                                                        dialog.cancel();
                                                    }

                                                    // 登录失败，则只能重新调用登录界面
                                                    Intent intent = new Intent(finalActivity, SoldaVioLoginActivity.class);
                                                    finalActivity.startActivity(intent);
                                                    finalActivity.overridePendingTransition(0, 0);

                                                    // 弹出提示
                                                    Toast.makeText(finalActivity, errorMessage, Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onSuccess(SoldaVioLoginResponseModel data) {
                                                    if (dialog.isShowing()) {
                                                        dialog.cancel();
                                                    }

                                                    // A fresh user model is assembled from the reply,
                                                    // and only the login type is carried over from the
                                                    // saved user. For a phone-code login the returned
                                                    // user name is the phone number, so it is copied
                                                    // into phone as well.
                                                    SoldaVioUserModel userModel = new SoldaVioUserModel();
                                                    userModel.setLoginType(user.getLoginType());
                                                    userModel.setUserId(data.data.getRid());
                                                    userModel.setUserName(data.data.getUsername());
                                                    userModel.setTime(data.data.getTime());
                                                    userModel.setVsign(data.data.getVsign());
                                                    if (userModel.getLoginType() == SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_PHONE_CODE) {
                                                        // 如果是短信登录，则设置手机号为用户名
                                                        userModel.setPhone(data.data.getUsername());
                                                    }
                                                    userModel.setToken(data.data.getToken());
                                                    userModel.setAge(data.data.getAge());
                                                    userModel.setIsNew(data.data.getIsnew());
                                                    // 调用回调接口
                                                    SoldaVioCallback<SoldaVioUserModel> tokenCallback = SoldaVioInsideCallBackManager.insideLoginListener;
                                                    if (tokenCallback != null) {
                                                        tokenCallback.onSuccess(userModel);
                                                    }
                                                }
                                            }));
                                }
                            }
                        });
            }
        };

        // Once AppState.noticeShown is set, the notice request is skipped and the flow moves
        // straight to the age prompt. Otherwise NoticeFetchCallback receives continueCallback, and
        // the flow moves on only when that callback invokes it.
        if (AppState.noticeShown) {
            continueCallback.onContinue();
        } else {
            // 调用公告接口
            NoticeFetchCallback noticeCallback = new NoticeFetchCallback(activity, continueCallback);
            SoldaVioHelper.postRequest("https://sdk.service.example/common/?ct=info&ac=notice",
                    new NoticeRequest(activity)
                            .getRequestParams(),
                    new NoticeResponseHandler(noticeCallback));
        }
    }

    /**
     * SDK注销
     * 该接口用于SDK的注销操作
     * 玩家SDK注销后，会收到 SoldaVioSdkLogoutListener 的回调
     * @param activity 有效的 Activity
     */
    public void logout(Activity activity) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 注销接口");

        // A null Activity leaves the session untouched and is reported only through the logout
        // listener, if one is registered.
        if (activity == null) {
            SoldaVioHelper.logDebug("注销接口 activity 不能为空");
            SoldaVioSdkLogoutListener logoutListener = SoldaVioSdkCallBackManager.logoutListener;
            if (logoutListener != null) {
                logoutListener.onFailure(new SoldaVioSdkLogoutCallBackModel("注销接口 activity 不能为空"));
            }
            return;
        }
        this.mActivity = activity;

        // 断开目前已有的服务器连接
        CountDownHolder.SingletonHolder.instance.cancelTimer();
        // loggedIn is cleared and the saved user is removed with deleteUser; that stored user is
        // the record login's token path reads, so the next login cannot reuse it.
        AppState.loggedIn = false;
        SoldaVioCurrentUserManager.deleteUser(activity);
        AppState.userUniqueId = "";

        // 清空七鱼id
        if (Unicorn.isInit()) {
            // The customer-service library's logout is called only when Unicorn reports it is
            // initialised, so an unused library is never touched.
            Unicorn.logout();
        }

        // 第三方登录注销
        QqLoginHelper qqLoginHelper = QqLoginHelper.SingletonHolder.instance;
        SoldaVioHelper.logDebug("QQ logout");
        // The Tencent instance on the QQ helper can be null when QQ login was never set up, hence
        // the guard before its logout.
        Tencent tencent = qqLoginHelper.tencent;
        if (tencent != null) {
            tencent.logout(activity);
        }
        SoldaVioHelper.logDebug("TapTap logout");
        // The TapTap account is logged out only when it currently holds a token.
        if (TapBootstrap.getCurrentToken() != null) {
            TapBootstrap.logout();
        }

        // 关闭socket连接
        SocketManager.getInstance().disconnect();
        // Clearing roleModel means progress points sent after logout carry no role until
        // submitRoleInfo stores a new one.
        AppState.roleModel = null;

        // Once the Activity check passes, no step in this method reports a failure, so the
        // listener gets success whenever the steps above complete without throwing.
        SoldaVioSdkLogoutListener logoutListener = SoldaVioSdkCallBackManager.logoutListener;
        if (logoutListener != null) {
            logoutListener.onSuccess(new SoldaVioSdkLogoutCallBackModel("SDK注销成功"));
        }
    }

    /**
     * SDK打开日志输出开关
     * 该接口用于开启和关闭日志输出
     *
     * @param logOpen 日志开关，true：打开日志输出，false：不打开日志输出
     */
    public void setLogOpen(boolean logOpen) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 日志开关");
        // The log line above is written under the old setting, so switching logging on does not
        // print that call's own message.
        SoldaVioHelper.debugEnabled = logOpen;
    }

    /*================================================
    TopOn 广告接口
    ================================================*/

    /**
     * 播放激励广告
     * 该接口用于激励广告的播放
     * 玩家看完奖励广告后会收到 SoldaVioSdkRewardAdListener 的 onReward 回调事件，需要在里面处理游戏奖励
     *
     * @param activity 有效的 Activity
     * @param placementID 激励广告的广告位ID
     */
    public void showRewardAd (Activity activity, String placementID) {
        // Playing a reward ad either shows a cached, ready ad at once or loads a new one behind a
        // progress dialog with a 15-second timeout. Every outcome reaches the game through the
        // reward listener registered in SoldaVioSdkCallBackManager.
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 播放激励广告接口");

        // With a null Activity the failure goes straight to the registered listener, since the
        // relay below has not been built yet.
        if (activity == null) {
            SoldaVioHelper.logDebug("播放奖励广告接口 activity 不能为空");
            if (SoldaVioSdkCallBackManager.rewardAdListener != null) {
                SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, placementID, "播放奖励广告接口 activity 不能为空");
                SoldaVioSdkCallBackManager.rewardAdListener.onRewardedAdPlayFailed(adInfoModel);
            }
            return;
        }
        this.mActivity = activity;

        // AdManager is a process-wide singleton that holds the ad SDK state, the placement table
        // and the caches of loaded ads shared by both ad methods.
        AdManager adManager = AdManager.InstanceHolder.INSTANCE;

        // 广告
        SoldaVioSdkRewardAdListener rewardAdListener = new SoldaVioSdkRewardAdListener() {
            @Override
            public void onRewardedAdPlayStart(SoldaVioAdInfoModel model) {
                // The relay reads SoldaVioSdkCallBackManager.rewardAdListener on every event
                // instead of capturing it once. A listener registered or replaced while an ad is
                // loading therefore still receives that ad's later events, and with no listener
                // set the events are dropped.
                SoldaVioSdkRewardAdListener listener = SoldaVioSdkCallBackManager.rewardAdListener;
                if (listener != null) {
                    listener.onRewardedAdPlayStart(model);
                }
            }

            @Override
            public void onRewardedAdPlayEnd(SoldaVioAdInfoModel model) {
                // Play-end is forwarded separately from the close and reward events, so the game
                // can react to each on its own.
                SoldaVioSdkRewardAdListener listener = SoldaVioSdkCallBackManager.rewardAdListener;
                if (listener != null) {
                    listener.onRewardedAdPlayEnd(model);
                }
            }

            @Override
            public void onRewardedAdPlayFailed(SoldaVioAdInfoModel model) {
                // Every failure built in this method passes through this method of the relay;
                // failures raised inside the ad callbacks reach it as well, since the relay is
                // handed to them.
                SoldaVioSdkRewardAdListener listener = SoldaVioSdkCallBackManager.rewardAdListener;
                if (listener != null) {
                    listener.onRewardedAdPlayFailed(model);
                }
            }

            @Override
            public void onRewardedAdPlayClicked(SoldaVioAdInfoModel model) {
                // Clicks are forwarded as-is; the relay neither counts nor filters them.
                SoldaVioSdkRewardAdListener listener = SoldaVioSdkCallBackManager.rewardAdListener;
                if (listener != null) {
                    listener.onRewardedAdPlayClicked(model);
                }
            }

            @Override
            public void onRewardedAdClosed(SoldaVioAdInfoModel model) {
                // The close event is forwarded without touching AdManager's cache; a later request
                // loads a new ad unless the cache was refilled elsewhere.
                SoldaVioSdkRewardAdListener listener = SoldaVioSdkCallBackManager.rewardAdListener;
                if (listener != null) {
                    listener.onRewardedAdClosed(model);
                }
            }

            @Override
            public void onReward(SoldaVioAdInfoModel model) {
                // onReward is where the game grants its reward; the relay only forwards the model
                // and keeps no record of it.
                SoldaVioSdkRewardAdListener listener = SoldaVioSdkCallBackManager.rewardAdListener;
                if (listener != null) {
                    listener.onReward(model);
                }
            }
        };

        // 如果没有初始化广告
        if (!adManager.initialized) {
            // The checks run in order: ad SDK initialised, placement non-empty, placement known to
            // AdManager. The first one that fails reports through the relay, using AdManager's
            // statusMessage or a fixed text, and no load is started.
            SoldaVioHelper.logError("TopOn SDK is not initialized");
            SoldaVioAdInfoModel model = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD,
                    placementID,
                    adManager.statusMessage);
            rewardAdListener.onRewardedAdPlayFailed(model);
        }
        // 如果激励广告代码位 ID 为空
        else if (TextUtils.isEmpty(placementID)) {
            SoldaVioHelper.logError("TopOn SDK reward ad placementID is null");
            SoldaVioAdInfoModel model = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD,
                    placementID,
                    "播放广告 placementID 不能为空");
            rewardAdListener.onRewardedAdPlayFailed(model);
        }
        // 如果激励广告代码位置 ID 不合法
        else if (!adManager.hasPlacement(placementID)) {
            SoldaVioHelper.logError("TopOn SDK reward ad placementID is not validity");
            SoldaVioAdInfoModel model = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD,
                    placementID,
                    "播放广告 placementID 不合法");
            rewardAdListener.onRewardedAdPlayFailed(model);
        }
        // 如果激励广告代码位 ID 为合法、可用
        else {
            // AdManager's rewardListener and activity are replaced on each valid call, so with two
            // overlapping requests the later call's relay and Activity win. codeToConfig converts
            // the placement id the game passed, and the cache, loader and timeout then use the
            // converted id, while the failures above carry the id as the game sent it.
            adManager.rewardListener = rewardAdListener;
            placementID = adManager.codeToConfig(placementID);
            adManager.activity = activity;

            // 播放广告
            if (adManager.rewardVideoAds != null
                    && adManager.rewardVideoAds.size() > 0) {
                // 如果缓存中有指定 placementID 的广告，则直接展示广告即可
                ATRewardVideoAd ad = adManager.rewardVideoAds.get(placementID);
                // A cached ad is used at most once: if it is ready it is shown and removed, and if
                // it is not ready it is dropped and a fresh load follows. When a ready ad is
                // found, no dialog or timeout is created and the method returns at once.
                if (ad != null) {
                    // 广告未就绪，移出缓存
                    if (!ad.isAdReady()) {
                        adManager.rewardVideoAds.remove(placementID);
                    }
                    // 有广告
                    else {
                        SoldaVioHelper.logDebug("TopOn SDK 已发现激励广告缓存，已准备好");
                        ad.show(activity);
                        adManager.rewardVideoAds.remove(placementID);
                        return;
                    }
                }
            }
            SoldaVioHelper.logDebug("TopOn SDK 未发现激励广告缓存，此处开始缓存");

            // dialog
            final SoldaVioCustomProgressDialog dialog = new SoldaVioCustomProgressDialog(activity);
            dialog.message = "加载中...";
            dialog.show();

            // 加载广告，15 秒超时
            adManager.rewardSuppressed = false;
            // rewardSuppressed is reset before each new load. The 15000 ms AdTimeoutTask is posted
            // on the main looper through the same Handler passed to RewardVideoListener, so the
            // listener holds the handler, task, dialog, ad, Activity, relay and converted id it
            // needs to end the wait when loading completes.
            Handler handler = new Handler(Looper.getMainLooper());
            AdTimeoutTask timeoutTask = new AdTimeoutTask(adManager, dialog, rewardAdListener, placementID);
            handler.postDelayed(timeoutTask, 15000L);

            // Each uncached request creates its own ad object, and this method does not add it to
            // rewardVideoAds.
            ATRewardVideoAd ad = new ATRewardVideoAd(activity, placementID);
            ad.load();
            ad.setAdListener(new RewardVideoListener(adManager, handler, timeoutTask, dialog, ad, activity, rewardAdListener, placementID));
        }
    }

    /**
     * 播放插屏广告
     * 该接口用于插屏广告的播放
     * 播放结果会通过 SoldaVioSdkInterstitialAdListener 回调
     *
     * @param activity 有效的 Activity
     * @param placementID 插屏广告的广告位ID
     */
    public void showInterstitialAd(Activity activity, String placementID) {
        // Mirrors showRewardAd for interstitials: the same three checks, the same single-use
        // cache, and a 15-second timed load, with events relayed to the registered interstitial
        // listener.
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 播放插屏广告接口");

        if (activity == null) {
            SoldaVioHelper.logDebug("播放插屏广告接口 activity 不能为空");
            if (SoldaVioSdkCallBackManager.interstitialAdListener != null) {
                SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, placementID, "播放插屏广告接口 activity 不能为空");
                SoldaVioSdkCallBackManager.interstitialAdListener.onInterstitialAdPlayFailed(adInfoModel);
            }
            return;
        }
        this.mActivity = activity;

        // Uses the same AdManager singleton as reward ads, but its own interstitialAds cache and
        // interstitialListener field.
        AdManager adManager = AdManager.InstanceHolder.INSTANCE;

        // 广告
        SoldaVioSdkInterstitialAdListener interstitialAdListener = new SoldaVioSdkInterstitialAdListener() {
            @Override
            public void onInterstitialAdPlayStart(SoldaVioAdInfoModel model) {
                // Like the reward relay, each event looks up the registered listener at the moment
                // it fires, so replacing the listener mid-load takes effect for later events.
                SoldaVioSdkInterstitialAdListener listener = SoldaVioSdkCallBackManager.interstitialAdListener;
                if (listener != null) {
                    listener.onInterstitialAdPlayStart(model);
                }
            }

            @Override
            public void onInterstitialAdShow(SoldaVioAdInfoModel model) {
                // Show and play-start are forwarded as separate events, so a game that tracks both
                // sees each one.
                SoldaVioSdkInterstitialAdListener listener = SoldaVioSdkCallBackManager.interstitialAdListener;
                if (listener != null) {
                    listener.onInterstitialAdShow(model);
                }
            }

            @Override
            public void onInterstitialAdClicked(SoldaVioAdInfoModel model) {
                // Clicks pass through unchanged and nothing is recorded here.
                SoldaVioSdkInterstitialAdListener listener = SoldaVioSdkCallBackManager.interstitialAdListener;
                if (listener != null) {
                    listener.onInterstitialAdClicked(model);
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(SoldaVioAdInfoModel model) {
                // Play-end and close are also separate events; the relay keeps no state between
                // them.
                SoldaVioSdkInterstitialAdListener listener = SoldaVioSdkCallBackManager.interstitialAdListener;
                if (listener != null) {
                    listener.onInterstitialAdPlayEnd(model);
                }
            }

            @Override
            public void onInterstitialAdClose(SoldaVioAdInfoModel model) {
                // The close event leaves AdManager's cache as it is.
                SoldaVioSdkInterstitialAdListener listener = SoldaVioSdkCallBackManager.interstitialAdListener;
                if (listener != null) {
                    listener.onInterstitialAdClose(model);
                }
            }

            @Override
            public void onInterstitialAdPlayFailed(SoldaVioAdInfoModel model) {
                // Failures from this method and from ReloadInterstitialListener all arrive through
                // this relay method.
                SoldaVioSdkInterstitialAdListener listener = SoldaVioSdkCallBackManager.interstitialAdListener;
                if (listener != null) {
                    listener.onInterstitialAdPlayFailed(model);
                }
            }
        };

        // 如果没有初始化广告
        if (!adManager.initialized) {
            // A failure at the first check carries AdManager's statusMessage, so the game sees the
            // reason the ad SDK gave for not being ready.
            SoldaVioHelper.logError("TopOn SDK is not initialized");
            SoldaVioAdInfoModel model = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    placementID,
                    adManager.statusMessage);
            interstitialAdListener.onInterstitialAdPlayFailed(model);
        }
        // 如果插屏广告代码位 ID 为空
        else if (TextUtils.isEmpty(placementID)) {
            SoldaVioHelper.logError("TopOn SDK interstitial ad placementID is null");
            SoldaVioAdInfoModel model = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    placementID,
                    "播放广告 placementID 不能为空");
            interstitialAdListener.onInterstitialAdPlayFailed(model);
        }
        // 如果插屏广告代码位置 ID 不合法
        else if (!adManager.hasPlacement(placementID)) {
            SoldaVioHelper.logError("TopOn SDK reward ad placementID is not validity");
            SoldaVioAdInfoModel model = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    placementID,
                    "播放广告 placementID 不合法");
            interstitialAdListener.onInterstitialAdPlayFailed(model);
        }
        // 代码位置 ID 合法、可用
        else {
            // The listener, converted placement id and Activity are stored on AdManager exactly as
            // in the reward path, so a later overlapping call overwrites them.
            adManager.interstitialListener = interstitialAdListener;
            placementID = adManager.codeToConfig(placementID);
            adManager.activity = activity;

            // 播放
            if (adManager.interstitialAds != null
                    && adManager.interstitialAds.size() > 0) {
                // 如果缓存中有指定 placementID 的广告，则直接展示广告即可
                ATInterstitial ad = adManager.interstitialAds.get(placementID);
                // A cached interstitial that is not ready is removed before the fresh load; a
                // ready one is shown, removed and the method returns, so each cached ad is shown
                // at most once.
                if (ad != null) {
                    // 广告未就绪，移出缓存
                    if (!ad.isAdReady()) {
                        adManager.interstitialAds.remove(placementID);
                    }
                    // 有广告
                    else {
                        SoldaVioHelper.logDebug("TopOn SDK 已发现插屏广告缓存，已准备好");
                        ad.show(activity);
                        adManager.interstitialAds.remove(placementID);
                        return;
                    }
                }
            }
            SoldaVioHelper.logDebug("TopOn SDK 未发现插屏广告缓存，此处开始缓存");

            // dialog
            final SoldaVioCustomProgressDialog dialog = new SoldaVioCustomProgressDialog(activity);
            dialog.message = "加载中...";
            dialog.show();

            // 加载广告，15 秒超时
            Handler handler = new Handler(Looper.getMainLooper());
            PlayTimeoutTask timeoutTask = new PlayTimeoutTask(adManager, dialog, interstitialAdListener, placementID);
            handler.postDelayed(timeoutTask, 15000L);

            // A new interstitial object is created and loaded for this request; it is not added to
            // the interstitialAds cache here.
            ATInterstitial ad = new ATInterstitial(activity, placementID);
            ad.load();
            ad.setAdListener(new ReloadInterstitialListener(adManager, handler, timeoutTask, dialog, ad, activity, interstitialAdListener, placementID));
        }
    }

    /*======================================
    游戏进度打点接口
    =========================================*/
    /**
     * 关键行为打点接口
     * 该接口用于进行关键行为打点。
     * @param activity 有效的 Activity
     * @param timePoint 需要上报的关键行为字段
     * @param timePointName 需要上报的关键行为名称
     */
    public void submitGameProgressPoint(Activity activity, String timePoint, String timePointName) {
        // Only timePoint is checked: there is no Activity or login check, the user id is whatever
        // getUserId returns for the saved user, and the role is null until submitRoleInfo has
        // stored one or after logout has cleared it.
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 进度打点接口");

        if (TextUtils.isEmpty(timePoint)) {
            SoldaVioHelper.logDebug("游戏进度打点失败，参数 point 不能为空");
            if (SoldaVioSdkCallBackManager.gamePointListener != null) {
                SoldaVioSdkGamePointCallBackModel model = new SoldaVioSdkGamePointCallBackModel("游戏进度打点失败，参数 point 不能为空");
                SoldaVioSdkCallBackManager.gamePointListener.onFailure(model);
            }
            return;
        }

        String userId = SoldaVioCurrentUserManager.getUserId(activity);
        SoldaVioSdkRoleModel roleModel = AppState.roleModel;
        // 调用线上打点接口
        GamePointCallback gamePointCallback = new GamePointCallback(timePoint, timePointName);
        SoldaVioHelper.postRequest("https://sdk.service.example/common/?ct=message&ac=timePoint",
                new TimePointRequest(activity, userId, roleModel, timePoint, timePointName).getRequestParams(),
                new TimePointResponseHandler(gamePointCallback));
    }


    /*======================================
    支付接口
    =========================================*/

    /**
     * 支付商品
     * 该接口用于进行支付操作。游戏会收到支付回调 SoldaVioSdkPayListener
     *
     * @param activity Activity
     * @param userId 当前登录的玩家ID
     * @param soldaVioSdkPayModel SoldaVioSdkPayModel
     */
    public void pay(Activity activity, String userId, SoldaVioSdkPayModel soldaVioSdkPayModel) {
        // Two flows, chosen by AppState.useNewPayFlow. The old flow needs a login, ignores the
        // userId argument in favour of the saved user, and rejects an empty productId, orderId,
        // roleId, roleName, serverId or extraInfo, checked in that order, each with a toast and a
        // failure callback. The new flow puts "0" in place of empty fields and keeps the caller's
        // userId when one is given.
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 支付接口");

        // Each failure model echoes the order id and product id from the game's pay model, so the
        // game can match the failure to its own order.
        if (activity == null) {
            SoldaVioHelper.logDebug("支付接口 activity 不能为空");
            SoldaVioSdkPayListener payListener = SoldaVioSdkCallBackManager.payListener;
            if (payListener != null) {
                payListener.onFailure(
                        new SoldaVioSdkPayCallBackModel(soldaVioSdkPayModel.getOrderId(),
                                soldaVioSdkPayModel.getProductId(),
                                "支付接口 activity 不能为空"));
            }
            return;
        }
        this.mActivity = activity;

        if (!AppState.useNewPayFlow) {
            // Only the old flow checks loggedIn; the new flow does not.
            if (!AppState.loggedIn) {
                SoldaVioHelper.logDebug("支付失败：SDK未登录");
                Toast.makeText(activity, "支付失败：SDK未登录", Toast.LENGTH_SHORT).show();

                SoldaVioSdkPayListener payListener = SoldaVioSdkCallBackManager.payListener;
                if (payListener != null) {
                    payListener.onFailure(new SoldaVioSdkPayCallBackModel(soldaVioSdkPayModel.getOrderId(),
                            soldaVioSdkPayModel.getProductId(), "支付失败：SDK未登录"));
                }
                return;
            }

            // The userId argument is overwritten with the saved user's id, so in the old flow the
            // value the game passes has no effect.
            userId = SoldaVioCurrentUserManager.getUserId(activity);
            if (TextUtils.isEmpty(soldaVioSdkPayModel.getProductId())) {
                SoldaVioHelper.logDebug("支付失败：productId 不能为空");
                Toast.makeText(activity, "支付失败：productId 不能为空", Toast.LENGTH_SHORT).show();

                SoldaVioSdkPayListener payListener = SoldaVioSdkCallBackManager.payListener;
                if (payListener != null) {
                    payListener.onFailure(new SoldaVioSdkPayCallBackModel(soldaVioSdkPayModel.getOrderId(),
                            soldaVioSdkPayModel.getProductId(), "支付失败：productId 不能为空"));
                }
                return;
            }

            if (TextUtils.isEmpty(soldaVioSdkPayModel.getOrderId())) {
                SoldaVioHelper.logDebug("支付失败：orderId 不能为空");
                Toast.makeText(activity, "支付失败：orderId 不能为空", Toast.LENGTH_SHORT).show();

                SoldaVioSdkPayListener payListener = SoldaVioSdkCallBackManager.payListener;
                if (payListener != null) {
                    payListener.onFailure(new SoldaVioSdkPayCallBackModel(soldaVioSdkPayModel.getOrderId(),
                            soldaVioSdkPayModel.getProductId(), "支付失败：orderId 不能为空"));
                }
                return;
            }

            if (TextUtils.isEmpty(soldaVioSdkPayModel.getRoleId())) {
                SoldaVioHelper.logDebug("支付失败：roleId 不能为空");
                Toast.makeText(activity, "支付失败：roleId 不能为空", Toast.LENGTH_SHORT).show();

                SoldaVioSdkPayListener payListener = SoldaVioSdkCallBackManager.payListener;
                if (payListener != null) {
                    payListener.onFailure(new SoldaVioSdkPayCallBackModel(soldaVioSdkPayModel.getOrderId(),
                            soldaVioSdkPayModel.getProductId(), "支付失败：roleId 不能为空"));
                }
                return;
            }

            if (TextUtils.isEmpty(soldaVioSdkPayModel.getRoleName())) {
                SoldaVioHelper.logDebug("支付失败：roleName 不能为空");
                Toast.makeText(activity, "支付失败：roleName 不能为空", Toast.LENGTH_SHORT).show();

                SoldaVioSdkPayListener payListener = SoldaVioSdkCallBackManager.payListener;
                if (payListener != null) {
                    payListener.onFailure(new SoldaVioSdkPayCallBackModel(soldaVioSdkPayModel.getOrderId(),
                            soldaVioSdkPayModel.getProductId(), "支付失败：roleName 不能为空"));
                }
                return;
            }

            if (TextUtils.isEmpty(soldaVioSdkPayModel.getServerId())) {
                SoldaVioHelper.logDebug("支付失败：serverId 不能为空");
                Toast.makeText(activity, "支付失败：serverId 不能为空", Toast.LENGTH_SHORT).show();

                SoldaVioSdkPayListener payListener = SoldaVioSdkCallBackManager.payListener;
                if (payListener != null) {
                    payListener.onFailure(new SoldaVioSdkPayCallBackModel(soldaVioSdkPayModel.getOrderId(),
                            soldaVioSdkPayModel.getProductId(), "支付失败：serverId 不能为空"));
                }
                return;
            }

            if (TextUtils.isEmpty(soldaVioSdkPayModel.getExtraInfo())) {
                SoldaVioHelper.logDebug("支付失败：extraInfo 不能为空");
                Toast.makeText(activity, "支付失败：extraInfo 不能为空", Toast.LENGTH_SHORT).show();

                SoldaVioSdkPayListener payListener = SoldaVioSdkCallBackManager.payListener;
                if (payListener != null) {
                    payListener.onFailure(new SoldaVioSdkPayCallBackModel(soldaVioSdkPayModel.getOrderId(),
                            soldaVioSdkPayModel.getProductId(), "支付失败：extraInfo 不能为空"));
                }
                return;
            }
            // 是否限制未成年人充值
            SoldaVioHelper.checkMinorPayLimit(mActivity, new PayCallback() {
                // checkMinorPayLimit receives mActivity rather than the activity parameter.
                // onContinuePay goes on to the product lookup, and onCancelPay turns the limit
                // message into a pay failure for the game.
                @Override
                public void onContinuePay() {
                    // 调用服务器商品接口
                    final SoldaVioCustomProgressDialog dialog = new SoldaVioCustomProgressDialog(activity);
                    // The "下单中..." dialog stays up until the product lookup replies; both branches
                    // cancel it only while it is still showing.
                    dialog.message = "下单中...";
                    dialog.show();
                    HttpResultCallback<SoldaVioProductInfoResponseModel> productCallback =
                            new HttpResultCallback<SoldaVioProductInfoResponseModel>() {
                                @Override
                                public void onSuccess(SoldaVioProductInfoResponseModel data) {
                                    if (dialog.isShowing()) {
                                        dialog.cancel();
                                    }

                                    // After a successful product lookup, the game's pay model and
                                    // the product reply travel to SoldaVioPayActivity as Intent
                                    // extras, which requires both to be Parcelable or
                                    // Serializable. The pay result comes later from that screen,
                                    // not from this method.
                                    Intent intent = new Intent(activity, SoldaVioPayActivity.class);
                                    intent.putExtra("payModel", soldaVioSdkPayModel);
                                    intent.putExtra("productInfo", data);
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(0, 0);
                                }

                                @Override
                                public void onFail(int errorCode, String errorMessage) {
                                    if (dialog.isShowing()) {
                                        dialog.cancel();
                                    }

                                    // The toast prefixes the server message while the listener
                                    // gets it bare; a message "x" shows 商品查询失败：x on screen and "x"
                                    // in the failure model.
                                    String errorStr = "商品查询失败：" + errorMessage;
                                    SoldaVioHelper.logDebug(errorStr);
                                    Toast.makeText(activity, errorStr, Toast.LENGTH_SHORT).show();

                                    SoldaVioSdkPayListener payListener = SoldaVioSdkCallBackManager.payListener;
                                    if (payListener != null) {
                                        payListener.onFailure(new SoldaVioSdkPayCallBackModel(soldaVioSdkPayModel.getOrderId(),
                                                soldaVioSdkPayModel.getProductId(), errorMessage));
                                    }
                                }
                            };
                    // The product lookup sends only the product id; the role, server and order
                    // fields travel to the pay screen inside the Intent instead.
                    SoldaVioHelper.postRequest("https://sdk.service.example/common/?ct=pay&ac=product",
                            new ProductRequest(activity, soldaVioSdkPayModel.getProductId())
                                    .getRequestParams(),
                            new ProductInfoResponseHandler(productCallback));
                }

                @Override
                public void onCancelPay(String message) {
                    SoldaVioHelper.logDebug(message);
                    SoldaVioSdkPayListener payListener = SoldaVioSdkCallBackManager.payListener;
                    if (payListener != null) {
                        payListener.onFailure(new SoldaVioSdkPayCallBackModel(soldaVioSdkPayModel.getOrderId(),
                                soldaVioSdkPayModel.getProductId(), message));
                    }
                }
            });
        } else {
            // In the new flow an empty userId argument is replaced by the saved user's id; a
            // non-empty argument is used as given.
            if (TextUtils.isEmpty(userId)) {
                userId = SoldaVioCurrentUserManager.getUser(mActivity).getUserId();
            }
            String productId = soldaVioSdkPayModel.getProductId();

            String orderId = soldaVioSdkPayModel.getOrderId();
            if (TextUtils.isEmpty(orderId)) {
                // An empty order id becomes "0", and each field below is defaulted the same way,
                // so a blank roleLevel is sent as "0".
                orderId = "0";
            }

            String roleId = soldaVioSdkPayModel.getRoleId();
            if (TextUtils.isEmpty(roleId)) {
                roleId = "0";
            }

            String roleName = soldaVioSdkPayModel.getRoleName();
            if (TextUtils.isEmpty(roleName)) {
                roleName = "0";
            }

            String serverId = soldaVioSdkPayModel.getServerId();
            if (TextUtils.isEmpty(serverId)) {
                serverId = "0";
            }

            String serverName = soldaVioSdkPayModel.getServerName();
            if (TextUtils.isEmpty(serverName)) {
                serverName = "0";
            }

            String roleLevel = soldaVioSdkPayModel.getRoleLevel();
            if (TextUtils.isEmpty(roleLevel)) {
                roleLevel = "0";
            }

            String extraInfo = soldaVioSdkPayModel.getExtraInfo();
            if (TextUtils.isEmpty(extraInfo)) {
                extraInfo = "0";
            }

            // These copies are effectively final, which Java requires for values read inside the
            // anonymous PayCallback; the locals above cannot be captured because they may be
            // reassigned.
            String payUserId = userId;
            String payProductId = productId;
            String payOrderId = orderId;
            String payRoleId = roleId;
            String payRoleName = roleName;
            String payServerId = serverId;
            String payServerName = serverName;
            String payRoleLevel = roleLevel;
            String payExtraInfo = extraInfo;

            // 是否限制未成年人充值
            SoldaVioHelper.checkMinorPayLimit(mActivity, new PayCallback() {
                @Override
                public void onContinuePay() {
                    SoldaVioHelper.logDebug("userId = " + payUserId + " productId = " + payProductId
                            + " orderId = " + payOrderId + " roleId = " + payRoleId
                            + " roleName = " + payRoleName + " serverId = " + payServerId
                            + " serverName = " + payServerName + " roleLevel = " + payRoleLevel
                            + " extraInfo = " + payExtraInfo);
                }

                @Override
                public void onCancelPay(String message) {
                    // The failure model carries the defaulted ids, so an order placed with an
                    // empty orderId reports failure with "0" as its order id.
                    SoldaVioHelper.logDebug(message);

                    SoldaVioSdkPayListener payListener = SoldaVioSdkCallBackManager.payListener;
                    if (payListener != null) {
                        payListener.onFailure(new SoldaVioSdkPayCallBackModel(payOrderId,
                                payProductId, message));
                    }
                }
            });
        }
    }

    /**
     * 上报角色信息
     * 该接口用于上报游戏内角色相关信息，在角色创建、登录、等级变化时需要上报
     * 角色信息上报结果可以通过 SoldaVioSdkSubmitRoleListener 接收
     *
     * @param activity 有效的 Activity
     * @param userId 当前登录的玩家ID
     * @param soldaVioSdkRoleModel 角色信息，例如：游戏角色ID、名称、等级等，
     */
    public void submitRoleInfo(Activity activity, String userId, SoldaVioSdkRoleModel soldaVioSdkRoleModel) {
        // The login check runs before the Activity check, so a call made while logged out with a
        // null Activity reports the not-logged-in message.
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 角色信息上报接口");

        if (!AppState.loggedIn) {
            SoldaVioHelper.logDebug("角色信息提交失败：SDK未登录");
            SoldaVioSdkSubmitRoleListener roleListener = SoldaVioSdkCallBackManager.roleListener;
            if (roleListener != null) {
                roleListener.onFailure(
                        new SoldaVioSdkSubmitRoleCallBackModel("角色信息提交失败：SDK未登录"));
            }
            return;
        }

        if (activity == null) {
            SoldaVioHelper.logDebug("角色信息接口 activity 不能为空");
            SoldaVioSdkSubmitRoleListener roleListener = SoldaVioSdkCallBackManager.roleListener;
            if (roleListener != null) {
                roleListener.onFailure(
                        new SoldaVioSdkSubmitRoleCallBackModel("角色信息接口 activity 不能为空"));
            }
            return;
        }
        this.mActivity = activity;


        //  判断正确性
        String scene = soldaVioSdkRoleModel.getScene();
        // The scene must be one of create, login or level; it decides below whether anything is
        // sent to the server.
        if (TextUtils.isEmpty(scene)) {
            SoldaVioHelper.logDebug("角色信息提交失败：scene不能为空");
            SoldaVioSdkSubmitRoleListener roleListener = SoldaVioSdkCallBackManager.roleListener;
            if (roleListener != null) {
                roleListener.onFailure(
                        new SoldaVioSdkSubmitRoleCallBackModel("角色信息提交失败：scene不能为空"));
            }
            return;
        }

        // The match is exact and case-sensitive, so "Login" or "level " with a trailing space is
        // rejected.
        if (!scene.equals("create")
                && !scene.equals("login")
                && !scene.equals("level")) {
            SoldaVioHelper.logDebug("角色信息提交失败：scene请填写正确的场景");
            SoldaVioSdkSubmitRoleListener roleListener = SoldaVioSdkCallBackManager.roleListener;
            if (roleListener != null) {
                roleListener.onFailure(
                        new SoldaVioSdkSubmitRoleCallBackModel("角色信息提交失败：scene请填写正确的场景"));
            }
            return;
        }

        // The userId argument is replaced by the saved user's id before the field checks; a
        // caller's value is never used.
        userId = SoldaVioCurrentUserManager.getUserId(activity);
        if (TextUtils.isEmpty(soldaVioSdkRoleModel.getRoleId())) {
            SoldaVioHelper.logDebug("角色信息提交失败：roleId不能为空");
            SoldaVioSdkSubmitRoleListener roleListener = SoldaVioSdkCallBackManager.roleListener;
            if (roleListener != null) {
                roleListener.onFailure(
                        new SoldaVioSdkSubmitRoleCallBackModel("角色信息提交失败：roleId不能为空"));
            }
            return;
        }

        if (TextUtils.isEmpty(soldaVioSdkRoleModel.getRoleName())) {
            SoldaVioHelper.logDebug("角色信息提交失败：roleName不能为空");
            SoldaVioSdkSubmitRoleListener roleListener = SoldaVioSdkCallBackManager.roleListener;
            if (roleListener != null) {
                roleListener.onFailure(
                        new SoldaVioSdkSubmitRoleCallBackModel("角色信息提交失败：roleName不能为空"));
            }
            return;
        }

        if(TextUtils.isEmpty(soldaVioSdkRoleModel.getRoleLevel())) {
            SoldaVioHelper.logDebug("角色信息提交失败：roleLevel不能为空");
            SoldaVioSdkSubmitRoleListener roleListener = SoldaVioSdkCallBackManager.roleListener;
            if (roleListener != null) {
                roleListener.onFailure(
                        new SoldaVioSdkSubmitRoleCallBackModel("角色信息提交失败：roleLevel不能为空"));
            }
            return;
        }

        if (TextUtils.isEmpty(soldaVioSdkRoleModel.getServerId())) {
            SoldaVioHelper.logDebug("角色信息提交失败：serverId不能为空");
            SoldaVioSdkSubmitRoleListener roleListener = SoldaVioSdkCallBackManager.roleListener;
            if (roleListener != null) {
                roleListener.onFailure(
                        new SoldaVioSdkSubmitRoleCallBackModel("角色信息提交失败：serverId不能为空"));
            }
            return;
        }

        // vipLevel is required, but serverName is not checked, so a role with no server name is
        // accepted.
        if (TextUtils.isEmpty(soldaVioSdkRoleModel.getVipLevel())) {
            SoldaVioHelper.logDebug("角色信息提交失败：vipLevel不能为空");
            SoldaVioSdkSubmitRoleListener roleListener = SoldaVioSdkCallBackManager.roleListener;
            if (roleListener != null) {
                roleListener.onFailure(
                        new SoldaVioSdkSubmitRoleCallBackModel("角色信息提交失败：vipLevel不能为空"));
            }
            return;
        }

        // 立即存储当前角色信息
        AppState.roleModel = soldaVioSdkRoleModel;

        // 如果是角色升级，只需要本地存储一份，不用发送服务器上报，直接调用回调接口
        if(scene.equals("level")) {
            // AppState.roleModel is replaced before this branch, so later progress points carry
            // the new role even if the server report below fails. A level scene is only stored
            // locally and reports success at once, with no request.
            SoldaVioSdkSubmitRoleListener roleListener = SoldaVioSdkCallBackManager.roleListener;
            if (roleListener != null) {
                roleListener.onSuccess(
                        new SoldaVioSdkSubmitRoleCallBackModel("角色信息提交成功"));
            }
        }
        else {
            // 上报角色信息给服务器
            HttpResultCallback<Void> httpResultCallback = new HttpResultCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    SoldaVioSdkSubmitRoleListener roleListener = SoldaVioSdkCallBackManager.roleListener;
                    if (roleListener != null) {
                        roleListener.onSuccess(
                                new SoldaVioSdkSubmitRoleCallBackModel("角色信息提交成功"));
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMessage) {
                    // On failure the listener receives the prefix plus the server text; a message
                    // "x" arrives as 角色信息提交失败：x, and the code appears only in the debug log.
                    SoldaVioHelper.logDebug("角色信息提交失败，code = " + errorCode + " message = " + errorMessage);
                    SoldaVioSdkSubmitRoleListener roleListener = SoldaVioSdkCallBackManager.roleListener;
                    if (roleListener != null) {
                        roleListener.onFailure(
                                new SoldaVioSdkSubmitRoleCallBackModel("角色信息提交失败："
                                        + errorMessage));
                    }
                }
            };
            // RoleLoginRequest supplies both URL and parameters from the role model and user id.
            // NullResultParser feeds the Void callback, so onSuccess carries no payload.
            RoleLoginRequest roleLoginRequest = new RoleLoginRequest(activity, soldaVioSdkRoleModel, userId);
            SoldaVioHelper.postRequest(roleLoginRequest.getRequestUrl(), roleLoginRequest.getRequestParams(), new NullResultParser(httpResultCallback));
        }
    }

    /*========================================
    扩展商业接口
    =========================================*/
    /**
     * 设置SDK账号切换接口状态
     * @param activity 有效的 Activity
     * @param closed true 关闭账号切换
     */
    public void setSdkAccountChangeClose(Activity activity, boolean closed) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 关闭账号切换接口");
        // Only the flag is stored; the activity argument is not read, and no listener is notified.
        AppState.accountChangeClosed = closed;
    }

    /**
     * 关闭SDK适龄浮窗
     * 该接口用于关闭游戏界面上SDK提供的适龄浮窗。
     * @param activity 有效的 Activity
     */
    public void closeRightAgeFloatDialog(Activity activity) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 关闭适龄浮窗接口");

        // The activity argument is unused; the float view is closed through the manager's static
        // method, whichever Activity shows it.
        SoldaVioRightAgeManager.closeFloatView();
    }

    /**
     * SDK打开用户中心界面
     * 该接口用于打开游戏用户中心
     * @param activity 有效的 Activity
     */
    public void openUserCenter(Activity activity) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 打开用户中心接口");

        // The failure message reused here is the login one, so a null Activity reaches the
        // user-center listener with the "登录接口" text.
        if (activity == null) {
            SoldaVioHelper.logDebug("登录接口 activity 不能为空");
            SoldaVioSdkOpenUserCenterListener openUserCenterListener = SoldaVioSdkCallBackManager.openUserCenterListener;
            if (openUserCenterListener != null) {
                openUserCenterListener.onFailure(new SoldaVioSdkOpenUserCenterCallBackModel("登录接口 activity 不能为空"));
            }
            return;
        }
        this.mActivity = activity;

        // 判断是否已经登录
        if (!AppState.loggedIn) {
            // A logged-out call fails with "SDK未登录", and no screen is opened.
            SoldaVioSdkOpenUserCenterListener openUserCenterListener = SoldaVioSdkCallBackManager.openUserCenterListener;
            if (openUserCenterListener != null) {
                openUserCenterListener.onFailure(new SoldaVioSdkOpenUserCenterCallBackModel("SDK未登录"));
            }
            return;
        }

        // 跳转到用户中心
        activity.startActivity(new Intent(activity, SoldaVioUserCenterActivity.class));
        activity.overridePendingTransition(0, 0);
        // Success is reported right after startActivity, with a null message, so it means the
        // screen was requested, not that the player did anything there.
        SoldaVioSdkOpenUserCenterListener openUserCenterListener = SoldaVioSdkCallBackManager.openUserCenterListener;
        if (openUserCenterListener != null) {
            openUserCenterListener.onSuccess(new SoldaVioSdkOpenUserCenterCallBackModel(null));
        }
    }

    /*===========================================
    存档接口
    =========================================*/
    public void archivesUpLoadFile(Activity activity, String filePath, String fileName) {
        // Uploads a local save file as a multipart form. The checks run in order: logged in, path
        // non-empty, file exists, and the first one that fails goes to the upload listener. The
        // result arrives through ArchivesUploadCallback, not from this method.
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 存档接口");

        if (!AppState.loggedIn) {
            SoldaVioHelper.logDebug("存档上传文件失败：必须先登录");
            if (SoldaVioSdkCallBackManager.archivesUploadFileListener != null) {
                SoldaVioSdkArchivesCallBackModel model = new SoldaVioSdkArchivesCallBackModel("存档上传文件失败：必须先登录");
                SoldaVioSdkCallBackManager.archivesUploadFileListener.onFailure(model);
            }
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            SoldaVioHelper.logDebug("存档上传文件失败：文件路径不能为空");
            if (SoldaVioSdkCallBackManager.archivesUploadFileListener != null) {
                SoldaVioSdkArchivesCallBackModel model = new SoldaVioSdkArchivesCallBackModel("存档上传文件失败：文件路径不能为空");
                SoldaVioSdkCallBackManager.archivesUploadFileListener.onFailure(model);
            }
            return;
        }
        // File.exists is also true for a directory, so at this step only a missing path is
        // rejected.
        File file = new File(filePath);
        if (!file.exists()) {
            SoldaVioHelper.logDebug("存档上传文件失败：文件不存在");
            if (SoldaVioSdkCallBackManager.archivesUploadFileListener != null) {
                SoldaVioSdkArchivesCallBackModel model = new SoldaVioSdkArchivesCallBackModel("存档上传文件失败：文件不存在");
                SoldaVioSdkCallBackManager.archivesUploadFileListener.onFailure(model);
            }
            return;
        }

        if (TextUtils.isEmpty(fileName)) {
            // When no name is given, the upload name comes from the path through
            // HexUtils.getFileName; a given name is used as-is even if it differs from the file on
            // disk.
            fileName = HexUtils.getFileName(filePath);
        }
        // userCode is the saved user's id. loggedIn and the saved user are set together in login's
        // continue step and cleared together by logout.
        String userCode = SoldaVioCurrentUserManager.getUser(activity).getUserId();
        String gameId = AppState.gameId;

        // 上传存档文件
        ArchivesUploadResultHandler handler = new ArchivesUploadResultHandler();
        // OkHttp's RequestBody.create with a File streams the file's bytes when the request is
        // sent rather than reading them here, so the file must still exist when the call runs.
        RequestBody fileBody = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                new File(filePath)
        );
        // The form holds gameId, userCode, a sign built by buildSign from those two values, and
        // the file part under the chosen name. gameId comes from AppState, which init sets only
        // after its manifest checks pass.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("gameId", gameId)
                .addFormDataPart("userCode", userCode)
                .addFormDataPart("sign", SoldaVioHelper.buildSign(gameId, userCode))
                .addFormDataPart("file", fileName, fileBody)
                .build();
        // serverUrl builds the final address from the fixed base passed in, and the request is
        // sent as an explicit POST with the multipart body.
        Request request = new Request.Builder()
                .url(SoldaVioHelper.serverUrl("http://file.service.example/Api/Normal/saveFile"))
                .method("POST", requestBody)
                .build();
        // enqueue runs the call on OkHttp's dispatcher threads, so ArchivesUploadCallback and
        // ArchivesUploadResultHandler are invoked off the calling thread.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new ArchivesUploadCallback(handler));
    }

    public void archivesGetFile(Activity activity, boolean isDownload, String filePath) {
        // Asks the server for the save file. With isDownload true, a target filePath is required,
        // and both values go to ArchivesGetAddressHandler to act on the reply.
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 获取存档接口");

        if (!AppState.loggedIn) {
            SoldaVioHelper.logDebug("获取存档文件失败：必须先登录");
            if (SoldaVioSdkCallBackManager.archivesGetFileListener != null) {
                SoldaVioSdkArchivesCallBackModel model = new SoldaVioSdkArchivesCallBackModel("获取存档文件失败：必须先登录");
                SoldaVioSdkCallBackManager.archivesGetFileListener.onFailure(model);
            }
            return;
        }
        // A filePath is needed only for a download; with isDownload false, an empty path is
        // accepted.
        if (isDownload && TextUtils.isEmpty(filePath)) {
            SoldaVioHelper.logDebug("获取存档文件失败：选择下载，filePath不能为空");
            if (SoldaVioSdkCallBackManager.archivesGetFileListener != null) {
                SoldaVioSdkArchivesCallBackModel model = new SoldaVioSdkArchivesCallBackModel("获取存档文件失败：选择下载，filePath不能为空");
                SoldaVioSdkCallBackManager.archivesGetFileListener.onFailure(model);
            }
            return;
        }

        String userCode = SoldaVioCurrentUserManager.getUser(activity).getUserId();
        String gameId = AppState.gameId;

        // 调用接口
        ArchivesGetAddressHandler handler = new ArchivesGetAddressHandler(isDownload, filePath);
        // The same signed gameId and userCode form as the upload, but with no file part.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("gameId", gameId)
                .addFormDataPart("userCode", userCode)
                .addFormDataPart("sign", SoldaVioHelper.buildSign(gameId, userCode))
                .build();
        Request request = new Request.Builder()
                .url(SoldaVioHelper.serverUrl("http://file.service.example/Api/Normal/getFile"))
                .method("POST", requestBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        // As with the upload, a new client is created for each call and the reply is handled
        // asynchronously on OkHttp's threads through ArchivesGetFileCallback.
        client.newCall(request).enqueue(new ArchivesGetFileCallback(handler));
    }

    /*=======================================
    实名状态监听接口 回调
    ========================================*/
    /**
     * SDK监听用户实名状态
     * 该接口用于在登录后接收用户的实名状态
     */
    public void setRealNameListener(SoldaVioSdkRealNameListener realNameListener) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 实名状态监听接口 setRealNameListener");
        // A null argument is ignored, so an already registered listener cannot be cleared through
        // this setter, only replaced. Every setter below follows the same rule.
        if (realNameListener != null) {
            SoldaVioSdkCallBackManager.realNameListener = realNameListener;
        }
    }

    /*=========================================
    广告回调接口 回调
    ===========================================*/
    /**
     * SDK监听激励广告播放
     * 该接口用于监听激励广告播放结果，例如：激励广告开始播放、播放结束等
     */
    public void setRewardAdListener(SoldaVioSdkRewardAdListener rewardAdListener) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 激励广告播放监听接口 setRewardAdListener");
        if (rewardAdListener != null) {
            // Because the reward relay looks this field up on every event, a listener set here
            // while an ad is loading still gets that ad's later events.
            SoldaVioSdkCallBackManager.rewardAdListener = rewardAdListener;
        }
    }

    /**
     * SDK监听插屏广告播放
     * 该接口用于监听插屏广告播放结果，例如：插屏广告开始播放、播放结束等
     */
    public void setInterstitialAdListener(SoldaVioSdkInterstitialAdListener interstitialAdListener) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 插屏广告播放监听接口 setInterstitialAdListener");
        if (interstitialAdListener != null) {
            // The interstitial relay reads this field on each event as well, so replacing it takes
            // effect at once.
            SoldaVioSdkCallBackManager.interstitialAdListener = interstitialAdListener;
        }
    }

    /*============================================
    支付回调接口
    SoldaVioSdkPayListener
    ===============================================*/
    /**
     * SDK支付回调接口
     * 该接口用于监听返回支付结果
     */
    public void setPayListener(SoldaVioSdkPayListener payListener) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 支付监听接口 setPayListener");
        if (payListener != null) {
            // Every pay failure in both pay flows reads this field at the moment it happens, so
            // the game should register it before calling pay.
            SoldaVioSdkCallBackManager.payListener = payListener;
        }
    }

    /*============================================
    登录回调接口
    SoldaVioSdkLoginListener
    ===============================================*/
    /**
     * SDK登录回调接口
     * 该接口用于监听游戏登录的回调结果
     */
    public void setLoginListener(SoldaVioSdkLoginListener loginListener) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 登录监听接口 setLoginListener");
        if (loginListener != null) {
            // The login handler reads this field at the end of the real-name step, so a listener
            // set after login was called still gets the result.
            SoldaVioSdkCallBackManager.loginListener = loginListener;
        }
    }

    /*===========================================
    退出回调接口
    SoldaVioSdkLogoutListener
    ===============================================*/
    /**
     * SDK注销回调接口
     * 该接口用于监听游戏注销回调的结果
     */
    public void setLogoutListener(SoldaVioSdkLogoutListener logoutListener) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 注销监听接口 setLogoutListener");
        if (logoutListener != null) {
            // logout and the real-name logout branch both report through this field.
            SoldaVioSdkCallBackManager.logoutListener = logoutListener;
        }
    }

    /*=========================================
    初始化 回调接口
    SoldaVioSdkInitListener
    =================================================*/
    /**
     * SDK初始化回调接口
     * 该接口用于监听游戏初始化的回调结果
     */
    public void setInitListener(SoldaVioSdkInitListener initListener) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 初始化监听接口 setInitListener");
        if (initListener != null) {
            // init reads this field synchronously for its argument failures, so it must be set
            // before init is called for those failures to be seen.
            SoldaVioSdkCallBackManager.initListener = initListener;
        }
    }

    /*===========================================
    用户中心打开 回调
    SoldaVioSdkOpenUserCenterListener
    ===========================================*/
    /**
     * SDK打开个人中心监听
     * 该接口用于监听游戏个人中心打开的结果
     */
    public void setOpenUserCenterListener(SoldaVioSdkOpenUserCenterListener openUserCenterListener) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 打开个人中心监听接口 setOpenUserCenterListener");
        if (openUserCenterListener != null) {
            // Read by openUserCenter for both failure and success.
            SoldaVioSdkCallBackManager.openUserCenterListener = openUserCenterListener;
        }
    }

    /*============================================
    游戏进度打点 回调接口
    SoldaVioSdkGamePointListener
    ==========================================*/
    /**
     * SDK进度打点监听
     * 该接口用于监听游戏进度打点的结果
     */
    public void setGameProgressPointListener(SoldaVioSdkGamePointListener gamePointListener) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 游戏进度打点监听接口 setGameProgressPointListener");
        if (gamePointListener != null) {
            // Read by submitGameProgressPoint only for an empty point; the server result goes to
            // GamePointCallback.
            SoldaVioSdkCallBackManager.gamePointListener = gamePointListener;
        }
    }

    /*============================================
    上报角色信息接口
    SoldaVioSdkSubmitRoleListener
    ========================================*/
    /**
     * SDK角色信息上报监听
     * 该接口用于监听角色信息上报结果
     */
    public void setSubmitRoleListener(SoldaVioSdkSubmitRoleListener roleListener) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 角色信息上报监听接口 setSubmitRoleListener");
        if (roleListener != null) {
            // submitRoleInfo reads this field for every check failure and for the server result.
            SoldaVioSdkCallBackManager.roleListener = roleListener;
        }
    }

    /*==========================================
    存档回调接口
    ================================================*/
    public void setArchivesUploadFileListener(SoldaVioSdkArchivesUploadFileListener archivesUploadFileListener) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 存档上传监听接口 setArchivesUploadFileListener");
        if (archivesUploadFileListener != null) {
            // Read for the upload's pre-check failures; the server result is handled by
            // ArchivesUploadResultHandler.
            SoldaVioSdkCallBackManager.archivesUploadFileListener = archivesUploadFileListener;
        }
    }

    public void setArchivesGetFileListener(SoldaVioSdkArchivesGetFileListener archivesGetFileListener) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 获取存档监听接口 setArchivesGetFileListener");
        if (archivesGetFileListener != null) {
            // Read for the download's pre-check failures; server results go through
            // ArchivesGetAddressHandler.
            SoldaVioSdkCallBackManager.archivesGetFileListener = archivesGetFileListener;
        }
    }

    /*==========================================
    以下是生命周期对应的事件，游戏只需要按照 onCreate --> onStart -->onResume --> onPause --> onStop --> onDestroy 依次调用对应的接口
    ==========================================*/
    public void onCreate(Activity activity) {
        // onCreate, onStart, onStop and onRestart only log; the other lifecycle hooks forward
        // work.
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 生命周期接口 onCreate");
    }

    public void onStart(Activity activity) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 生命周期接口 onStart");
    }

    public void onResume(Activity activity) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 生命周期接口 onResume");
        // Each resume forwards both onResume and activateApp to the ad and analytics API when it
        // exists.
        if (SoldaVioSdkApplication.commonAdApi != null) {
            SoldaVioSdkApplication.commonAdApi.onResume(activity);
            SoldaVioSdkApplication.commonAdApi.activateApp(activity);
        }
    }

    public void onPause(Activity activity) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 生命周期接口 onPause");
        // Pause is forwarded only when the ad and analytics API exists; otherwise this call just
        // logs.
        if (SoldaVioSdkApplication.commonAdApi != null) {
            SoldaVioSdkApplication.commonAdApi.onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 生命周期接口 onStop");
    }

    public void onDestroy(Activity activity) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 生命周期接口 onDestroy");
        // The age float is destroyed for this Activity, and the ad and analytics API's onStop is
        // called from onDestroy, not from onStop.
        SoldaVioAgeFloatManager.getInstance().destroy(activity);
        if (SoldaVioSdkApplication.commonAdApi != null) {
            SoldaVioSdkApplication.commonAdApi.onStop(activity);
        }
    }

    public void onRestart(Activity activity) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 生命周期接口 onRestart");
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        SoldaVioHelper.logDebug("调用 SOLDAVIO SDK 扩展接口 onRequestPermissionsResult");
        // Permission results are forwarded without the Activity, and only when the ad and
        // analytics API exists.
        if (SoldaVioSdkApplication.commonAdApi != null) {
            SoldaVioSdkApplication.commonAdApi.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
