/*
 * Dispatches each SDK entry point either to a channel SDK object created by reflection from the
 * configured platform key or to the selnelix implementation. The constructor reads the platform,
 * finds a class name in channelNames, and loadChannel creates that instance and keeps it in
 * channelCache. If that load fails, channel falls back to the selnelix instance and channelMode
 * stays false. init, login, pay and submitRoleInfo check their inputs and the AppConfig state
 * before forwarding, and report failures through the static listeners on SoldaVioUtils. The
 * activity field keeps the most recent non-null Activity, and the *Called flags are only read
 * here, for debug logs.
 */
package com.soldavio.okjoysdk.api.apiInterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkInitModel;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkPayModel;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkRoleModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkInitCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkLoginCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkPayCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkSubmitRoleCallBackModel;
import com.soldavio.okjoysdk.app.SoldaVioSdkApplication;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import java.util.HashMap;
import java.util.Map;

import soldavio.api.SoldaVioUtils;
import soldavio.cache.AppConfig;
import soldavio.cache.CacheFileNames;
import soldavio.callback.ActivateCallback;
import soldavio.model2.OrderResponse;
import soldavio.net.ConfigResultHandler;
import soldavio.net.EmptyRequest;
import soldavio.net.NoticeResultHandler;
import soldavio.net.ProductRequest;
import soldavio.net.TypedResponseCallback;
import soldavio.storage.BackupStorage;

/**
 * Routes every SDK call to an implementation chosen by the SOLDAVIO_PLATFORM setting. Some calls
 * always go to the selnelix implementation through currentChannel(), and the rest go to the loaded
 * channel SDK.
 */
public class SoldaVioSdkDispatcher implements SoldaVioSdkInterface {

    // 初始化回调监听接口是否已调用
    public boolean initCalled;

    // 登录回调监听接口是否已调用
    public boolean loginCalled;

    // 退出游戏/注销回调监听接口是否已调用
    public boolean exitCalled;

    // 提交角色信息回调监听接口是否已调用
    public boolean roleCalled;

    // 支付回调监听接口是否已调用
    public boolean payCalled;

    // 打开个人中心回调监听接口是否已调用
    public boolean userCenterCalled;

    // 播放激励广告回调监听接口是否已调用
    public boolean rewardCalled;

    // 播放插屏广告回调监听接口是否已调用
    public boolean interstitialCalled;

    // 实名认证状态回调监听接口是否已调用
    public boolean realNameCalled;

    // 存档文件上传回调监听接口是否已调用
    public boolean uploadCalled;

    // 获取存档文件回调监听接口是否已调用
    public boolean archiveCalled;

    // 游戏进度打点回调监听接口是否已调用
    public boolean progressCalled;

    /**
     * Most recent non-null Activity passed to init, login, exit, openUserCenter, cancelAccount and
     * the create, start, restart, resume and pause callbacks. exit, openUserCenter and
     * cancelAccount pass this field to channel rather than their argument.
     */
    public Activity activity;

    /**
     * Maps a platform key to the fully qualified class name that loadChannel creates. It is filled
     * once in the constructor, and lookups are exact, so the key must match in case.
     */
    public final Map<String, String> channelNames = new HashMap<>();

    /**
     * True only when the platform is not selnelix and its channel class loaded. It makes pay check
     * the product with the server first, and it makes submitRoleInfo report to the channel SDK as
     * well.
     */
    public boolean channelMode = false;

    /**
     * Platform read once in the constructor. login, exit, openUserCenter and cancelAccount compare
     * it with "mmy", ignoring case, to choose their route.
     */
    public String platform = "";

    /**
     * Assigned in the constructor to either the loaded channel SDK or the selnelix instance. Every
     * call not pinned to currentChannel() goes here.
     */
    public SoldaVioSdkInterface channel = null;

    /**
     * Instances keyed by platform key. When the platform is selnelix, or the fallback was taken,
     * channel and currentChannel() return this same cached object.
     */
    public final Map<String, SoldaVioSdkInterface> channelCache = new HashMap<>();

    /**
     * The checks run in order: the activity, then the platform, gameId and ad channel read from
     * the activity's configuration. The first null or empty one ends the call, and its message
     * goes to initListener if one is set. gameId and adId reach AppConfig only after all four
     * checks pass, and the call is then forwarded to channel alone.
     */
    @Override
    public void init(final Activity activity, SoldaVioSdkInitModel soldaVioSdkInitModel) {
        SoldaVioUtils.logDebug("调用 SOLDAVIO SDK 初始化接口");
        // 初始化回调接口是否已调用
        SoldaVioUtils.logDebug(initCalled ? "初始化回调监听接口已调用" : "初始化回调监听接口未调用");
        if (null == activity) {
            final String initActivityNullPrompt = "初始化接口 activity 不能为空";
            SoldaVioUtils.logDebug(initActivityNullPrompt);
            if (SoldaVioUtils.initListener != null) {
                final SoldaVioSdkInitCallBackModel soldaVioSdkInitCallBackModel = new SoldaVioSdkInitCallBackModel(initActivityNullPrompt);
                SoldaVioUtils.initListener.onFailure(soldaVioSdkInitCallBackModel);
            }
            return;
        }
        this.activity = activity;
        // This local hides the field of the same name. The field keeps the value the constructor
        // read, and the routing in login, exit and the account calls uses that field.
        final String platform = SoldaVioUtils.getPlatform(activity);
        if (TextUtils.isEmpty(platform)) {
            final String initPlatformIdNullPrompt = "初始化参数 platform 未配置";
            SoldaVioUtils.logError(initPlatformIdNullPrompt);
            if (SoldaVioUtils.initListener != null) {
                final SoldaVioSdkInitCallBackModel soldaVioSdkInitCallBackModel = new SoldaVioSdkInitCallBackModel(initPlatformIdNullPrompt);
                SoldaVioUtils.initListener.onFailure(soldaVioSdkInitCallBackModel);
            }
            return;
        }
        final String gameId = SoldaVioUtils.getGameId(activity);
        if (TextUtils.isEmpty(gameId)) {
            final String initGameIdNullPrompt = "初始化参数 gameId 未配置";
            SoldaVioUtils.logError(initGameIdNullPrompt);
            if (SoldaVioUtils.initListener != null) {
                final SoldaVioSdkInitCallBackModel soldaVioSdkInitCallBackModel = new SoldaVioSdkInitCallBackModel(initGameIdNullPrompt);
                SoldaVioUtils.initListener.onFailure(soldaVioSdkInitCallBackModel);
            }
            return;
        }
        final String adChannelId = SoldaVioUtils.getAdChannel(activity);
        if (TextUtils.isEmpty(adChannelId)) {
            final String initAdChannelIdNullPrompt = "初始化参数 adId 未配置";
            SoldaVioUtils.logError(initAdChannelIdNullPrompt);
            if (SoldaVioUtils.initListener != null) {
                final SoldaVioSdkInitCallBackModel soldaVioSdkInitCallBackModel = new SoldaVioSdkInitCallBackModel(initAdChannelIdNullPrompt);
                SoldaVioUtils.initListener.onFailure(soldaVioSdkInitCallBackModel);
            }
            return;
        }
        // Written only after every check has passed, so a failed init leaves the earlier AppConfig
        // values unchanged.
        AppConfig.gameId = gameId;
        AppConfig.adId = adChannelId;
        // With no init model, a default is built. advDebug stays true unless the SOLDAVIO_STATE
        // meta-data equals "release", ignoring case. A missing or unrecognised value means debug.
        if (soldaVioSdkInitModel == null) {
            soldaVioSdkInitModel = new SoldaVioSdkInitModel();
            final String soldaVioState = SoldaVioUtils.getMetaData(SoldaVioSdkApplication.appContext, "SOLDAVIO_STATE");
            boolean advDebug = true;
            if (!TextUtils.isEmpty(soldaVioState)) {
                if (soldaVioState.equalsIgnoreCase("release")) {
                    advDebug = false;
                } else if (soldaVioState.equalsIgnoreCase("debug")) {
                    advDebug = true;
                }
            }
            soldaVioSdkInitModel.setAdvDebug(advDebug);
        }
        // Outside channel mode, channel is the selnelix instance, so the selnelix instance is the
        // one initialized.
        channel.init(activity, soldaVioSdkInitModel);
    }

    /**
     * A null activity is reported to loginListener. Otherwise the call runs the activation check
     * and then routes the login by platform. If AppConfig.initialized is still false, it stops
     * before both steps.
     */
    @Override
    public void login(Activity activity) {
        SoldaVioUtils.logDebug("调用 SOLDAVIO SDK 登录接口");
        // 登录回调接口是否已调用
        SoldaVioUtils.logDebug(loginCalled ? "登录回调监听接口已调用" : "登录回调监听接口未调用");
        // 实名认证状态回调接口是否已调用
        SoldaVioUtils.logDebug(realNameCalled ? "实名认证状态回调监听接口已调用" : "实名认证状态回调监听接口未调用");
        if (null == activity) {
            final String loginActivityIsNullPrompt = "登录接口 activity 不能为空";
            SoldaVioUtils.logDebug(loginActivityIsNullPrompt);
            if (SoldaVioUtils.loginListener != null) {
                final SoldaVioSdkLoginCallBackModel soldaVioSdkLoginCallBackModel = new SoldaVioSdkLoginCallBackModel(loginActivityIsNullPrompt);
                SoldaVioUtils.loginListener.onFailure(soldaVioSdkLoginCallBackModel);
            }
            return;
        }
        this.activity = activity;
        // Set before the initialization check, so a login attempted too early is still recorded in
        // AppConfig even though this call then returns.
        AppConfig.loginCalled = true;
        if (!AppConfig.initialized) {
            final String notInitAndLoginInterfaceIsCalledPrompt = "未初始化成功，就调用了登录接口，等待初始化成功";
            SoldaVioUtils.logDebug(notInitAndLoginInterfaceIsCalledPrompt);
            return;
        }
        // ##### 登录激活 start #####
        final String activeFlagName = CacheFileNames.loginActiveFlagName(activity);
        final String activeFlagNameEncoder = CacheFileNames.loginActiveFlagPath(activity);
        // The activation flag is kept in two places, a file and BackupStorage. If the file is
        // empty, the value is read from the backup and written back to the file. If the file holds
        // a value, that value overwrites the backup, so both places end up with the same value.
        String activeFlag = SoldaVioUtils.readFile(activity, activeFlagName);
        if (TextUtils.isEmpty(activeFlag)) {
            activeFlag = BackupStorage.read(activity, activeFlagNameEncoder);
            if (!TextUtils.isEmpty(activeFlag)) {
                SoldaVioUtils.writeFile(activity, activeFlagName, activeFlag);
            }
        } else {
            BackupStorage.write(activity, activeFlagNameEncoder, activeFlag);
        }
        // A flag counts as activation only if it decrypts to a non-empty string. An undecryptable
        // flag and a missing flag both post the same activation request. Its reply goes to
        // ActivateCallback through NoticeResultHandler, and this method does not read it.
        if (!TextUtils.isEmpty(activeFlag)) {
            final boolean isActivation = !TextUtils.isEmpty(SoldaVioUtils.decrypt(activeFlag));
            if (isActivation) {
                final String loginActiveIsCalledPrompt = "此前已登录激活";
                SoldaVioUtils.logDebug(loginActiveIsCalledPrompt);
            } else {
                ActivateCallback loginActivateCallBack = new ActivateCallback(activity);
                SoldaVioUtils.postRequest("https://sdk.gameservice.example/common/?ct=system&ac=activateLogin", new EmptyRequest(activity).buildParams(), new NoticeResultHandler(loginActivateCallBack));
            }
        } else {
            ActivateCallback loginActivateCallBack = new ActivateCallback(activity);
            SoldaVioUtils.postRequest("https://sdk.gameservice.example/common/?ct=system&ac=activateLogin", new EmptyRequest(activity).buildParams(), new NoticeResultHandler(loginActivateCallBack));
        }
        // ##### 登录激活 end #####
        if (platform.equalsIgnoreCase("mmy")) {
            currentChannel().login(activity);
        } else {
            channel.login(activity);
        }
    }

    /**
     * A null activity only logs and returns, and no listener is told. Otherwise the call is routed
     * the same way as login.
     */
    @Override
    public void exit(Activity activity) {
        SoldaVioUtils.logDebug("调用 SOLDAVIO SDK 退出游戏接口");
        if (null == activity) {
            final String activityIsNullPrompt = "soldavio sdk exit 接口 activity 不能为空";
            SoldaVioUtils.logDebug(activityIsNullPrompt);
            return;
        }
        this.activity = activity;
        // 退出游戏回调接口是否已调用
        SoldaVioUtils.logDebug(exitCalled ? "退出游戏回调监听接口已调用" : "退出游戏回调监听接口未调用");
        if (platform.equalsIgnoreCase("mmy")) {
            currentChannel().exit(activity);
        } else {
            channel.exit(this.activity);
        }
    }

    /**
     * The field changes only for a non-null argument, but channel receives the argument as given,
     * null included. onPause works the same way.
     */
    @Override
    public void onResume(Activity activity) {
        Log.i("soldavio_sdk_log", "调用 SOLDAVIO SDK 生命周期接口 onResume");
        if (null != activity) {
            this.activity = activity;
        }
        channel.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.i("soldavio_sdk_log", "调用 SOLDAVIO SDK 生命周期接口 onPause");
        if (null != activity) {
            this.activity = activity;
        }
        channel.onPause(activity);
    }

    /**
     * onStop and onDestroy leave the activity field as it is and forward only to channel.
     */
    @Override
    public void onStop(Activity activity) {
        Log.i("soldavio_sdk_log", "调用 SOLDAVIO SDK 生命周期接口 onStop");
        channel.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i("soldavio_sdk_log", "调用 SOLDAVIO SDK 生命周期接口 onDestroy");
        channel.onDestroy(activity);
    }

    /**
     * The checks run in order: the activity, AppConfig.loggedIn, then a non-empty productId. Each
     * failure sends the model's orderId and productId with a message to payListener, and the last
     * two also show a Toast.
     */
    @Override
    public void pay(final Activity activity, final String httpServerOrderNo, final SoldaVioSdkPayModel soldaVioSdkPayModel) {
        SoldaVioUtils.logDebug("调用 SOLDAVIO SDK 支付接口");
        // 支付回调接口是否已调用
        SoldaVioUtils.logDebug(payCalled ? "支付回调监听接口已调用" : "支付回调监听接口未调用");
        if (null == activity) {
            final String payActivityIsNullPrompt = "支付接口 activity 不能为空";
            SoldaVioUtils.logDebug(payActivityIsNullPrompt);
            if (SoldaVioUtils.payListener != null) {
                // soldaVioSdkPayModel is read even on this failure path, so the model must be
                // non-null for every check in pay.
                final SoldaVioSdkPayCallBackModel soldaVioSdkPayCallBackModel = new SoldaVioSdkPayCallBackModel(
                        soldaVioSdkPayModel.getOrderId(),
                        soldaVioSdkPayModel.getProductId(),
                        payActivityIsNullPrompt
                );
                SoldaVioUtils.payListener.onFailure(soldaVioSdkPayCallBackModel);
            }
            return;
        }
        if (!AppConfig.loggedIn) {
            final String payFailPrompt = "支付失败：SDK未登录";
            SoldaVioUtils.logDebug(payFailPrompt);
            Toast.makeText(activity, payFailPrompt, Toast.LENGTH_SHORT).show();
            if (SoldaVioUtils.payListener != null) {
                final SoldaVioSdkPayCallBackModel soldaVioSdkPayCallBackModel = new SoldaVioSdkPayCallBackModel(
                        soldaVioSdkPayModel.getOrderId(),
                        soldaVioSdkPayModel.getProductId(),
                        payFailPrompt
                );
                SoldaVioUtils.payListener.onFailure(soldaVioSdkPayCallBackModel);
            }
            return;
        }
        if (TextUtils.isEmpty(soldaVioSdkPayModel.getProductId())) {
            final String productIdIsNullPrompt = "支付失败：productId 不能为空";
            SoldaVioUtils.logDebug(productIdIsNullPrompt);
            Toast.makeText(activity, productIdIsNullPrompt, Toast.LENGTH_SHORT).show();
            if (SoldaVioUtils.payListener != null) {
                final SoldaVioSdkPayCallBackModel soldaVioSdkPayCallBackModel = new SoldaVioSdkPayCallBackModel(
                        soldaVioSdkPayModel.getOrderId(),
                        soldaVioSdkPayModel.getProductId(),
                        productIdIsNullPrompt
                );
                SoldaVioUtils.payListener.onFailure(soldaVioSdkPayCallBackModel);
            }
            return;
        }
        // ##### 渠道支付 start #####
        if (channelMode) {
            final SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(activity);
            progressDialog.message = "下单中...";
            progressDialog.show();
            final String productId = soldaVioSdkPayModel.getProductId();
            final TypedResponseCallback callback = new TypedResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    final OrderResponse orderResponse = (OrderResponse)response;
                    // Both callbacks close the dialog before acting, and the isShowing guard skips
                    // the cancel if the dialog was already dismissed.
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    channel.pay(activity, httpServerOrderNo, soldaVioSdkPayModel);
                }

                @Override
                public void onFailure(int code, String message) {
                    if (progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    // The Toast shows the prompt with its prefix added, while payListener receives
                    // only the raw server message.
                    String prompt = "商品查询失败：" + message;
                    SoldaVioUtils.logDebug(prompt);
                    Toast.makeText(activity, prompt, Toast.LENGTH_SHORT).show();
                    if (SoldaVioUtils.payListener != null) {
                        SoldaVioSdkPayCallBackModel soldaVioSdkPayCallBackModel = new SoldaVioSdkPayCallBackModel(
                                soldaVioSdkPayModel.getOrderId(),
                                soldaVioSdkPayModel.getProductId(),
                                message
                        );
                        SoldaVioUtils.payListener.onFailure(soldaVioSdkPayCallBackModel);
                    }
                }
            };
            SoldaVioUtils.postRequest("https://sdk.gameservice.example/common/?ct=pay&ac=product", (new ProductRequest(activity, productId)).buildParams(), new ConfigResultHandler(callback));
        } else {
            // Outside channel mode, channel is the selnelix instance, so payment goes straight to
            // it with no product check.
            channel.pay(activity, httpServerOrderNo, soldaVioSdkPayModel);
        }
        // ##### 渠道支付 end #####
    }

    /**
     * Requires AppConfig.loggedIn. Otherwise it shows a Toast and reports to submitRoleListener if
     * one is set, and nothing is forwarded.
     */
    @Override
    public void submitRoleInfo(Activity activity, String httpServerData, SoldaVioSdkRoleModel soldaVioSdkRoleModel) {
        SoldaVioUtils.logDebug("调用 SOLDAVIO SDK 角色信息上报接口");
        // 提交角色信息回调接口是否已调用
        SoldaVioUtils.logDebug(roleCalled ? "提交角色信息回调监听接口已调用" : "提交角色信息回调监听接口未调用");
        if (!AppConfig.loggedIn) {
            final String submitRoleInfoFailPrompt = "角色信息提交失败：SDK未登录";
            SoldaVioUtils.logDebug(submitRoleInfoFailPrompt);
            Toast.makeText(activity, submitRoleInfoFailPrompt, Toast.LENGTH_SHORT).show();
            if (SoldaVioUtils.submitRoleListener != null) {
                final SoldaVioSdkSubmitRoleCallBackModel soldaVioSdkSubmitRoleCallBackModel = new SoldaVioSdkSubmitRoleCallBackModel(submitRoleInfoFailPrompt);
                SoldaVioUtils.submitRoleListener.onFailure(soldaVioSdkSubmitRoleCallBackModel);
            }
            return;
        }
        // The selnelix implementation always gets the role info. In channel mode the channel SDK
        // gets it as well, so two SDKs receive it. With platform selnelix, channel is the same
        // cached instance, so only one submission happens.
        currentChannel().submitRoleInfo(activity, httpServerData, soldaVioSdkRoleModel);
        if (channelMode) {
            channel.submitRoleInfo(activity, httpServerData, soldaVioSdkRoleModel);
        }
    }

    /**
     * Forwarded only to channel, so in channel mode the selnelix instance does not receive
     * activity results. onRequestPermissionsResult is routed the same way.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("soldavio_sdk_log", "调用 SOLDAVIO SDK 接口 onActivityResult");
        channel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i("soldavio_sdk_log", "调用 SOLDAVIO SDK 扩展接口 onRequestPermissionsResult");
        channel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void uploadArchive(Activity activity, String archiveName, String content) {
        SoldaVioUtils.logDebug("调用 SOLDAVIO SDK 存档接口");
        //存档文件上传回调接口是否已调用
        SoldaVioUtils.logDebug(uploadCalled ? "存档文件上传回调监听接口已调用" : "存档文件上传回调监听接口未调用");
        // Archive upload, archive fetch, progress tracking, the log switch, account switching and
        // the float window always go to the selnelix implementation, in channel mode too.
        currentChannel().uploadArchive(activity, archiveName, content);
    }

    @Override
    public void getArchive(Activity activity, boolean isForceSync, String archiveName) {
        SoldaVioUtils.logDebug("调用 SOLDAVIO SDK 获取存档接口");
        //获取存档文件回调接口是否已调用
        SoldaVioUtils.logDebug(archiveCalled ? "获取存档文件回调监听接口已调用" : "获取存档文件回调监听接口未调用");
        currentChannel().getArchive(activity, isForceSync, archiveName);
    }

    @Override
    public void trackProgress(Activity activity, String eventName, String eventValue) {
        SoldaVioUtils.logDebug("调用 SOLDAVIO SDK 进度打点接口");
        // 游戏进度打点回调接口是否已调用
        SoldaVioUtils.logDebug(progressCalled ? "游戏进度打点回调监听接口已调用" : "游戏进度打点回调监听接口未调用");
        currentChannel().trackProgress(activity, eventName, eventValue);
    }

    @Override
    public void setLogEnabled(boolean isEnabled) {
        Log.i("soldavio_sdk_log", "调用 SOLDAVIO SDK 日志开关：" + isEnabled);
        currentChannel().setLogEnabled(isEnabled);
    }

    /**
     * Both ad calls go only to channel. Outside channel mode, that is the selnelix instance.
     */
    @Override
    public void showInterstitialAd(final Activity activity, final String placementId) {
        SoldaVioUtils.logDebug("调用 SOLDAVIO SDK 播放插屏广告接口");
        // 播放插屏广告回调接口是否已调用
        SoldaVioUtils.logDebug(interstitialCalled ? "插屏广告回调监听接口已调用" : "插屏广告回调监听接口未调用");
        channel.showInterstitialAd(activity, placementId);
    }

    @Override
    public void showRewardAd(final Activity activity, final String placementId) {
        SoldaVioUtils.logDebug("调用 SOLDAVIO SDK 播放激励广告接口");
        SoldaVioUtils.logDebug(rewardCalled ? "激励广告回调监听接口已调用" : "激励广告回调监听接口未调用");
        channel.showRewardAd(activity, placementId);
    }

    /**
     * For mmy, the argument is passed through as given, even if null. For other platforms, channel
     * receives this.activity, which after a null argument is still the last non-null Activity
     * seen.
     */
    @Override
    public void openUserCenter(Activity activity) {
        SoldaVioUtils.logDebug("调用 SOLDAVIO SDK 打开用户中心接口");
        // 打开个人中心回调接口是否已调用
        SoldaVioUtils.logDebug(userCenterCalled ? "打开个人中心回调监听接口已调用" : "打开个人中心回调监听接口未调用");
        if (null != activity) {
            this.activity = activity;
        }
        if (platform.equalsIgnoreCase("mmy")) {
            currentChannel().openUserCenter(activity);
        } else {
            channel.openUserCenter(this.activity);
        }
    }

    /**
     * Logs the state of exitCalled, the same flag exit reports, then routes exactly as
     * openUserCenter does.
     */
    @Override
    public void cancelAccount(Activity activity) {
        SoldaVioUtils.logDebug("调用 SOLDAVIO SDK 注销接口");
        if (exitCalled) {
            final String exitIsCalledPrompt = "注销回调监听接口已调用";
            SoldaVioUtils.logDebug(exitIsCalledPrompt);
        } else {
            final String exitIsNotCalledPrompt = "注销回调监听接口未调用";
            SoldaVioUtils.logDebug(exitIsNotCalledPrompt);
        }
        if (null != activity) {
            this.activity = activity;
        }
        if (platform.equalsIgnoreCase("mmy")) {
            currentChannel().cancelAccount(activity);
        } else {
            channel.cancelAccount(this.activity);
        }
    }

    @Override
    public void switchAccount(Activity activity, boolean isNextSwitch) {
        SoldaVioUtils.logDebug("调用 SOLDAVIO SDK 关闭账号切换接口");
        currentChannel().switchAccount(activity, isNextSwitch);
    }

    @Override
    public void hideFloatWindow(Activity activity) {
        SoldaVioUtils.logDebug("调用 SOLDAVIO SDK 关闭适龄浮窗接口");
        currentChannel().hideFloatWindow(activity);
    }

    /**
     * onCreate, onStart and onRestart keep a non-null argument in the field and forward the
     * argument, unchanged, to channel.
     */
    @Override
    public void onCreate(Activity activity) {
        Log.i("soldavio_sdk_log", "调用 SOLDAVIO SDK 生命周期接口 onCreate");
        if (null != activity) {
            this.activity = activity;
        }
        channel.onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Log.i("soldavio_sdk_log", "调用 SOLDAVIO SDK 生命周期接口 onStart");
        if (null != activity) {
            this.activity = activity;
        }
        channel.onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i("soldavio_sdk_log", "调用 SOLDAVIO SDK 生命周期接口 onRestart");
        if (null != activity) {
            this.activity = activity;
        }
        channel.onRestart(activity);
    }

    /**
     * Fills the key-to-class table, reads the platform from the context, sets channelMode, and
     * then chooses channel, falling back to the selnelix instance.
     */
    public SoldaVioSdkDispatcher(final Context context) {
        // 初始化渠道名称缓存池
        channelNames.put("selnelix", "com.soldavio.okjoysdk.api.apiInterface.SoldaVioSdkInterfaceImpl");
        channelNames.put("ssjj", "com.soldavio.channel.SoldaVio4399ChannelSdk");
        channelNames.put("blbl", "com.soldavio.channel.SoldaVioBilibiliChannelSdk");
        channelNames.put("mmy", "com.soldavio.channel.SoldaVioMmyChannelSdk");
        channelNames.put("vivo", "com.soldavio.channel.SoldaVioVivoChannelSdk");
        channelNames.put("oppo", "com.soldavio.channel.SoldaVioOppoChannelSdk");
        channelNames.put("xiaomi", "com.soldavio.channel.SoldaVioXiaoMiChannelSdk");
        channelNames.put("meizu", "com.soldavio.channel.SoldaVioMeizuChannelSdk");
        channelNames.put("ysdk", "com.soldavio.channel.SoldaVioYsdkChannelSdk");
        channelNames.put("huawei", "com.soldavio.channel.SoldaVioHuaweiChannelSdk");
        channelNames.put("samsung", "com.soldavio.channel.SoldaVioSamsungChannelSdk");
        channelNames.put("baidu", "com.soldavio.channel.SoldaVioBaiduChannelSdk");
        channelNames.put("aligames", "com.soldavio.channel.SoldaVioAligamesChannelSdk");
        channelNames.put("hs", "com.soldavio.channel.SoldaVioHeishaChannelSdk");
        channelNames.put("nubia", "com.soldavio.channel.SoldaVioNubiaChannelSdk");
        // 根据初始化参数 platform 加载对应的渠道 SDK
        final String platform = SoldaVioUtils.getPlatform(context);
        this.platform = platform;
        // The check here ignores case, but the map lookup below does not. With "SELNELIX",
        // channelMode is first set true, the lookup misses, and the fallback branch resets it to
        // false.
        if (!platform.equalsIgnoreCase("selnelix")) {
            channelMode = true;
        }
        SoldaVioSdkInterface currentSdkChannel = null;
        final String channelName = channelNames.get(platform);
        if (channelName != null) {
            currentSdkChannel = this.loadChannel(platform, channelName);
        }
        // Example: platform "ssjj" first sets channelMode to true and loads its class. If that
        // class is missing from the classpath, loadChannel returns null, channelMode goes back to
        // false, and channel becomes the selnelix instance. An unknown key such as "abc" takes the
        // same fallback.
        if (currentSdkChannel == null) {
            channelMode = false;
            Log.i("soldavio_sdk_log", "请检查AndroidManifest.xml配置的OKJOY_PLATFORM参数是否正确");
            currentSdkChannel = currentChannel();
        }
        channel = currentSdkChannel;
    }

    /**
     * This always returns the selnelix implementation, loaded once and cached under "selnelix",
     * whatever platform is configured.
     */
    public final SoldaVioSdkInterface currentChannel() {
        SoldaVioSdkInterface currentSdkChannel = null;
        final String channelName = channelNames.get("selnelix");
        // After the first successful load, each call returns the cached object. If the load fails,
        // this returns null and the next call tries to load it again.
        currentSdkChannel = this.loadChannel("selnelix", channelName);
        return currentSdkChannel;
    }

    /**
     * Returns the cached instance for the key if there is one. Otherwise it creates the class
     * through its no-argument constructor by reflection. The result is cast to whatever type the
     * caller assigns it to, and that cast is not checked here.
     */
    public final <T extends SoldaVioSdkInterface> T loadChannel(String platform, String className) {
        SoldaVioSdkInterface channel = channelCache.get(platform);
        if (channel == null) {
            try {
                channel = (SoldaVioSdkInterface) Class.forName(className).newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed load still stores null here. Because get returns null for that entry too,
            // later calls retry the load instead of keeping the failure.
            channelCache.put(platform, channel);
        }
        return (T) channel;
    }
}
