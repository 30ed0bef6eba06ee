/*
 * Connects a Unity game to a mobile SDK for login, payment, role reporting, ads, cloud saves and
 * real-name status. Unity calls the public request methods from whatever thread it uses. Each of
 * them only packs its arguments into a Message for mhandler. handleMessage then runs on the
 * activity's main thread and makes the matching SDK call through a private sdk_ helper. Results
 * come back through the listeners that sdk_listener registers during onCreate, and each one is
 * serialized to a JSON string and sent to the Unity object named by gameObjectName. An init result
 * that arrives before Unity has named that object is kept in initStatus and delivered when
 * setUnityGameObjectName is called.
 */
package com.soldavio.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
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
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkRewardAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;
import com.unity.qx.m;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge between the Unity game and the SOLDAVIO SDK. Unity calls the public request methods, which
 * only post a message. handleMessage then makes the SDK call on the main thread. Every SDK result
 * comes back through the listeners set in sdk_listener and is forwarded to the Unity receiver
 * object as a JSON string.
 */
public class GameMainActivity extends UnityPlayerActivity implements Handler.Callback{
    /**
     * Log tag shared by every Log call in this class, including those inside the anonymous
     * listeners.
     */
    private static final String TAG = "GameMainActivity";
    /**
     * Name of the Unity object that receives every callback. It stays null until
     * setUnityGameObjectName runs, and callUnityFunction drops any message while it is null or
     * empty. Reads and writes in the init path happen under the activity's monitor.
     */
    private String gameObjectName;

    /**
     * Request codes carried in Message.what. Each public request method sends exactly one of them,
     * and handleMessage dispatches on it, so the values must stay distinct. A code with no case in
     * handleMessage is silently ignored.
     */
    private static final int MSG_INIT = 100;
    private static final int MSG_LOGIN = 101;
    private static final int MSG_LOGOUT = 102;
    private static final int MSG_SUBMIT_ROLE_INFO = 103;
    private static final int MSG_PAYMENT = 104;
    private static final int MSG_USER_CENTER = 105;
    private static final int MSG_REWARD_AD = 106;
    private static final int MSG_INTERSTITIAL_AD = 107;
    private static final int MSG_BANNER_AD = 108;
    private static final int MSG_UPLOAD_ARCHIVES_FILE = 109;
    private static final int MSG_DOWNLOAD_ARCHIVES_FILE = 110;
    private static final int MSG_CLOSE_RIGHT_AGE_FLOAT_VIEW = 111;
    private static final int MSG_CLOSE_ACCOUNT_CHANGE = 112;
    private static final int MSG_GAME_PROGRESS_POINT = 113;

    /**
     * An init result that arrived while no receiver was set. It is written only by the init
     * listener and read and reset only by setUnityGameObjectName, both while holding the
     * activity's monitor. INIT_DEFAULT means nothing is pending.
     */
    private InitStatus initStatus = InitStatus.INIT_DEFAULT;
    /**
     * Failure text kept alongside INIT_FAILED. It is read only in that case and is not cleared
     * when initStatus is reset, so it can hold a stale message while nothing is pending.
     */
    private String initErrorMsg = "";
    /**
     * User id taken from the last successful login. Until a login succeeds it is the empty string,
     * and that empty string is what sdk_submitRoleId and sdk_pay pass to the SDK. A later login
     * overwrites it.
     */
    private String currentUserId = "";

    /**
     * The handler is created during field initialization and takes the looper of the thread that
     * constructs the activity, which for an Activity is the main thread. It uses this activity as
     * its Callback, so every request posted through it ends up in handleMessage on that thread.
     */
    Handler mhandler = new Handler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        m.r(this);
        super.onCreate(savedInstanceState);
        // Logging is turned on before the SDK's own onCreate, so the setting is already in place
        // for everything the SDK does from this point on.
        sdk_logOpen(true);
        // 生命周期方法，不可缺少
        // Life cycle method, cannot be missing
        OKJOYSDK.getInstance().onCreate(this);
        // Listeners must be registered before any SDK call can report back. init runs only from
        // handleMessage, and handleMessage runs on this same main thread after onCreate returns,
        // so a queued MSG_INIT cannot run before this line.
        sdk_listener();
    }

    /**
     * Each lifecycle override follows the same pattern: the framework's super method runs first,
     * and then the SDK's method of the same name gets this activity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        OKJOYSDK.getInstance().onStart(this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        OKJOYSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        OKJOYSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        OKJOYSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        OKJOYSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OKJOYSDK.getInstance().onDestroy(this);
    }

    /**
     * Permission results are passed on to the SDK after the Unity activity has handled them, so
     * permission requests the SDK makes through this activity get their answer.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OKJOYSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /*@Unity 请在Unity中调用*/
    /*@Unity Please call in Unity*/
    /**
     * 游戏中设置回调接收人
     * Set callback receiver in game
     */
    public synchronized void setUnityGameObjectName(String gameObjectName) {
        // This method and the init listener both synchronize on this activity, so exactly one of
        // two orders happens. If the receiver is set first, the listener forwards the result
        // itself. If the result comes first, the listener stores it and the switch below replays
        // it here.
        this.gameObjectName = gameObjectName;
        // Deliver an init result that arrived before the receiver was set
        switch (initStatus) {
            case INIT_SUCCESS:
                this.callUnityFunction("onInitSuccess", new JSONObject().toString());
                break;
            case INIT_FAILED:
                JSONObject failedObj = new JSONObject();
                try {
                    failedObj.put("msg", initErrorMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.callUnityFunction("onInitFailure", failedObj.toString());
                break;
            default:
                break;
        }
        // Resetting makes a stored result deliverable only once, so a later call with another name
        // replays nothing. If this call passes an empty name, callUnityFunction drops the replay
        // and the reset still happens, so that init result never reaches Unity.
        initStatus = InitStatus.INIT_DEFAULT;
    }

    /*@Unity sdk 初始化接口
     * 成功回调函数名为onInitSuccess，失败回调函数名为onInitFailure 。
     * 失败时参数msg为错误提示字符串
     */
    /*@Unity sdk init interface
     * The success callback function name is onInitSuccess, and the failure callback function name is onInitFailure.
     * During failure, the parameter msg is the error prompt string
     */
    public void requestSdkInit() {
        // This only enqueues MSG_INIT and returns at once. The SDK's init runs later on the main
        // thread, and its outcome arrives through the init listener, possibly after the receiver
        // name has been set.
        mhandler.sendEmptyMessage(MSG_INIT);
    }

    /*@Unity sdk 登录接口
     * 成功回调函数名为onLoginSuccess，失败回调函数名为onLoginFailure 。
     * 失败时参数msg为错误提示字符串
     */
    /*@Unity sdk login interface
     * The success callback function name is onLoginSuccess, and the failure callback function name is onLoginFailure.
     * During failure, the parameter msg is the error prompt string
     */
    public void requestSdkLogin() {
        mhandler.sendEmptyMessage(MSG_LOGIN);
    }

    /*@Unity sdk 注销接口
     * 成功回调函数名为onLogoutSuccess，失败回调函数名为onLogoutFailure 。
     * 失败时参数msg为错误提示字符串
     */
    /*@Unity sdk logout interface
     * The success callback function name is onLogoutSuccess, and the failure callback function name is onLogoutFailure.
     * During failure, the parameter msg is the error prompt string
     */
    public void requestSdkLogout() {
        mhandler.sendEmptyMessage(MSG_LOGOUT);
    }

    /*@Unity sdk 提交用户角色信息接口 用于保存用户角色信息
     * 成功回调函数名为onSubmitRoleInfoSuccess，失败回调函数名为onSubmitRoleInfoFailure 。
     * 失败时参数msg为错误提示字符串
     */
    /*@Unity sdk submit user role information interface is used to save user role information
     * The success callback function name is onSubmitRoleInfoSuccess, and the failure callback function name is onSubmitRoleInfoFailure.
     * During failure, the parameter msg is the error prompt string
     */
    public void requestSdkSubmitRoleInfo(String scene, String roleId, String roleName, String roleLevel, String serverId, String serverName, String vipLevel, String power, String createTime, String balance, String currency) {
        // The model is filled on the caller's thread with the strings exactly as Unity passed
        // them. Nothing here parses or checks them, so formats such as createTime and balance are
        // whatever the game sends.
        SoldaVioSdkRoleModel sdkRoleModel = new SoldaVioSdkRoleModel();
        //角色信息接口调用场景
        //Scene for Role info calling
        sdkRoleModel.setScene(scene);
        //角色ID
        //Role ID
        sdkRoleModel.setRoleId(roleId);
        //角色名字
        //Role Name
        sdkRoleModel.setRoleName(roleName);
        //角色等级
        //Role level
        sdkRoleModel.setRoleLevel(roleLevel);
        //服务器ID
        //server id
        sdkRoleModel.setServerId(serverId);
        //服务器名字
        //server name
        sdkRoleModel.setServerName(serverName);
        //vip等级
        //VIP level
        sdkRoleModel.setVipLevel(vipLevel);
        //角色战斗力
        //Role combat power
        sdkRoleModel.setPower(power);
        //角色创建时间
        //Role creation time
        sdkRoleModel.setCreateTime(createTime);
        //用户游戏内货币余额
        //User in-game currency balance
        sdkRoleModel.setBalance(balance);
        //用户游戏内货币货币类型
        //User in-game currency currency type
        sdkRoleModel.setCurrency(currency);

        // The model travels to the main thread in a map under the key "roleModel". The
        // MSG_SUBMIT_ROLE_INFO case reads that same key and casts it to SoldaVioSdkRoleModel, so
        // the key and the type must change together.
        Message msg = mhandler.obtainMessage(MSG_SUBMIT_ROLE_INFO);
        HashMap<String, Object> map = new HashMap<>();
        map.put("roleModel", sdkRoleModel);
        msg.obj = map;
        msg.sendToTarget();
    }

    /*@Unity sdk 支付接口
     * 成功回调函数名为onPaySuccess，失败回调函数名为onPayFailure 。
     * 失败时参数msg为错误提示字符串
     */
    /*@Unity sdk pay interface
     * The success callback function name is onPaySuccess, and the failure callback function name is onPayFailure.
     * During failure, the parameter msg is the error prompt string
     */
    public void requestSdkPay(String productId, String orderId, String channel, String extraInfo, String productName, String productDesc, String roleId, String roleName, String roleLevel, String serverId, String serverName, String vipLevel, String power, String balance, String currency) {
        // Every argument is copied into the pay model without checks. The user id is not part of
        // this model; sdk_pay adds currentUserId when the message is handled.
        SoldaVioSdkPayModel sdkPayModel = new SoldaVioSdkPayModel();
        //产品ID
        //product id
        sdkPayModel.setProductId(productId);
        //商户订单信息
        //Merchant order information
        sdkPayModel.setOrderId(orderId);
        //渠道号
        //Channel number
        sdkPayModel.setChannel(channel);
        //透传字段
        //Pass-through field
        sdkPayModel.setExtraInfo(extraInfo);
        //产品名称
        //product name
        sdkPayModel.setProductName(productName);
        //产品描述
        //product description
        sdkPayModel.setProductDesc(productDesc);
        //角色ID
        //Role ID
        sdkPayModel.setRoleId(roleId);
        //角色名字
        //Role Name
        sdkPayModel.setRoleName(roleName);
        //角色等级
        //Role level
        sdkPayModel.setRoleLevel(roleLevel);
        //服务器ID
        //server id
        sdkPayModel.setServerId(serverId);
        //服务器名字
        //server name
        sdkPayModel.setServerName(serverName);
        //vip等级
        //VIP level
        sdkPayModel.setVipLevel(vipLevel);
        //角色战斗力
        //Role combat power
        sdkPayModel.setPower(power);
        //用户游戏内货币余额
        //User in-game currency balance
        sdkPayModel.setBalance(balance);
        //用户游戏内货币货币类型
        //User in-game currency currency type
        sdkPayModel.setCurrency(currency);

        // The key "payModel" and the SoldaVioSdkPayModel type must match the cast in the MSG_PAYMENT
        // case.
        Message msg = mhandler.obtainMessage(MSG_PAYMENT);
        HashMap<String, Object> map = new HashMap<>();
        map.put("payModel", sdkPayModel);
        msg.obj = map;
        msg.sendToTarget();
    }

    /*@Unity sdk 打开个人中心接口
     * 成功回调函数名为onOpenUserCenterSuccess，关闭回调函数名为onCloseUserCenter，失败回调函数名为 onOpenUserCenterFailure。
     */
    /*@Unity sdk open personal center interface
     * The success callback function name is onOpenUserCenterSuccess, the close callback function name is onCloseUserCenter, and the failed callback function name is onOpenUserCenterFailure.
     */
    public void requestSdkUserCenter() {
        mhandler.sendEmptyMessage(MSG_USER_CENTER);
    }

    /*@Unity sdk 显示激励视频广告接口
     */
    /*@Unity sdk displays the rewarded video advertisement interface
     */
    public void requestSdkRewardAd(String placementId) {
        // The placement id is the only payload. The MSG_REWARD_AD case reads it back under
        // "placementId" and casts it to String.
        Message msg = mhandler.obtainMessage(MSG_REWARD_AD);
        HashMap<String, Object> map = new HashMap<>();
        //广告位ID
        //Placement ID
        map.put("placementId", placementId);
        msg.obj = map;
        msg.sendToTarget();
    }

    /*@Unity sdk 显示插屏广告接口
     */
    /*@Unity sdk displays interstitial advertising interface
     */
    public void requestSdkInterstitialAd(String placementId) {
        // Same packing as the rewarded ad request, but with MSG_INTERSTITIAL_AD, so the two ad
        // types share the key "placementId" and are told apart only by the message code.
        Message msg = mhandler.obtainMessage(MSG_INTERSTITIAL_AD);
        HashMap<String, Object> map = new HashMap<>();
        //广告位ID
        //Placement ID
        map.put("placementId", placementId);
        msg.obj = map;
        msg.sendToTarget();
    }

    /*@Unity sdk 上传存档文件接口
     * 成功回调函数名为onUploadArchivesFileSuccess，失败回调函数名为onUploadArchivesFileFailure。
     * 失败时参数msg为错误提示字符串
     */
    /*@Unity sdk upload file interface
     * The success callback function name is onUploadArchivesFileSuccess, and the failed callback function name is onUploadArchivesFileFailure.
     * During failure, the parameter msg is the error prompt string
     */
    public void requestSdkUploadArchivesFile(String filePath, String fileName) {
        // Both strings are read back by the MSG_UPLOAD_ARCHIVES_FILE case under "filePath" and
        // "fileName". Those key names must match between here and that case.
        Message msg = mhandler.obtainMessage(MSG_UPLOAD_ARCHIVES_FILE);
        HashMap<String, Object> map = new HashMap<>();
        //文件路径
        //file path
        map.put("filePath", filePath);
        //文件名
        //fileName
        map.put("fileName", fileName);
        msg.obj = map;
        msg.sendToTarget();
    }

    /*@Unity sdk 下载存档文件接口
     * 成功回调函数名为onDownloadArchivesFileSuccess，失败回调函数名为onDownloadArchivesFileFailure。
     * 失败时参数msg为错误提示字符串
     */
    /*@Unity sdk download file interface
     * The success callback function name is onDownloadArchivesFileSuccess, and the failure callback function name is onDownloadArchivesFileFailure.
     * During failure, the parameter msg is the error prompt string
     */
    public void requestSdkDownloadArchivesFile(boolean needDownload, String filePath) {
        // needDownload is autoboxed into a Boolean here. The MSG_DOWNLOAD_ARCHIVES_FILE case
        // unboxes it, which works only because this method always puts the key.
        Message msg = mhandler.obtainMessage(MSG_DOWNLOAD_ARCHIVES_FILE);
        HashMap<String, Object> map = new HashMap<>();
        //是否需要研发自行下载文件
        //Whether the developer needs to download the file by itself
        map.put("needDownload", needDownload);
        //文件路径
        //file path
        map.put("filePath", filePath);
        msg.obj = map;
        msg.sendToTarget();
    }

    /*@Unity 关闭实名认证悬浮框
     */
    /*@Unity closes the real name authentication floating window
     */
    public void requestSdkCloseRightAgeFloatView() {
        // This message carries no payload, so msg.obj stays null. Its case in handleMessage does
        // not read obj.
        Message msg = mhandler.obtainMessage(MSG_CLOSE_RIGHT_AGE_FLOAT_VIEW);
        msg.sendToTarget();
    }

    /*@Unity 账号切换开关接口
     */
    /*@Unity Account switching switch interface
     */
    public void requestSdkCloseAccountChange(boolean isClose) {
        // isClose is boxed into the map and unboxed again in the MSG_CLOSE_ACCOUNT_CHANGE case.
        // True or false passes straight through to setSdkAccountChangeClose.
        Message msg = mhandler.obtainMessage(MSG_CLOSE_ACCOUNT_CHANGE);
        HashMap<String, Object> map = new HashMap<>();
        //是否关闭账号切换
        //Whether to close account switching
        map.put("isClose", isClose);
        msg.obj = map;
        msg.sendToTarget();
    }


    /*@Unity 游戏主流程节点上报接口
     * 相关参数:
     * point，为自定义游戏主流程节点
     * extra，附加信息
     */
    /*@Unity Game progress node reporting interface
     * Relevant parameters:
     * point is a custom game progress node
     * extra, additional information
     */
    public void requestSdkGameProgressPoint(String point, String extra) {
        // point and extra are passed on unchanged. A null from Unity reaches
        // submitGameProgressPoint as null, because the cast in handleMessage accepts null.
        Message msg = mhandler.obtainMessage(MSG_GAME_PROGRESS_POINT);
        HashMap<String, Object> map = new HashMap<>();
        map.put("point", point);
        map.put("extra", extra);
        msg.obj = map;
        msg.sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every case runs on the handler's thread and reads msg.obj only in the shape that its own
        // request method built. Each case casts the map and its entries directly, so an obj of
        // another shape would throw ClassCastException here.
        switch (msg.what) {
            case MSG_INIT:
                Log.i(TAG, "unity call soldavio sdk init");
                sdk_init();
                break;
            case MSG_LOGIN:
                Log.i(TAG, "unity call soldavio sdk login");
                sdk_login();
                break;
            case MSG_LOGOUT:
                Log.i(TAG, "unity call soldavio sdk logout");
                sdk_logout();
                break;
            case MSG_SUBMIT_ROLE_INFO:
                Log.i(TAG, "unity call soldavio sdk submitRoleInfo");
                // For example, requestSdkSubmitRoleInfo puts {"roleModel": model}. This case
                // recovers that same model instance and hands it to sdk_submitRoleId, which adds
                // currentUserId as it stands at handling time, not at request time.
                HashMap<String, Object> roleObjMap = (HashMap<String, Object>) msg.obj;
                SoldaVioSdkRoleModel roleModel = (SoldaVioSdkRoleModel) roleObjMap.get("roleModel");
                sdk_submitRoleId(roleModel);
                break;
            case MSG_PAYMENT:
                Log.i(TAG, "unity call soldavio sdk pay");
                HashMap<String, Object> payObjMap = (HashMap<String, Object>) msg.obj;
                SoldaVioSdkPayModel payModel = (SoldaVioSdkPayModel) payObjMap.get("payModel");
                sdk_pay(payModel);
                break;
            case MSG_USER_CENTER:
                Log.i(TAG, "unity call soldavio sdk userCenter");
                sdk_openUserCenter();
                break;
            case MSG_REWARD_AD:
                Log.i(TAG, "unity call soldavio sdk rewardAd");
                HashMap<String, Object> rewardObjMap = (HashMap<String, Object>) msg.obj;
                String placementId1 = (String) rewardObjMap.get("placementId");
                sdk_showRewardAd(placementId1);
                break;
            case MSG_INTERSTITIAL_AD:
                Log.i(TAG, "unity call soldavio sdk interstitialAd");
                HashMap<String, Object> interObjMap = (HashMap<String, Object>) msg.obj;
                String placementId2 = (String) interObjMap.get("placementId");
                sdk_showInterstitialAd(placementId2);
                break;
            case MSG_UPLOAD_ARCHIVES_FILE:
                Log.i(TAG, "unity call soldavio sdk uploadArchivesFile");
                HashMap<String, Object> uploadFileObjMap = (HashMap<String, Object>) msg.obj;
                String filePath_upload = (String) uploadFileObjMap.get("filePath");
                String fileName = (String) uploadFileObjMap.get("fileName");
                sdk_archivesUploadFile(filePath_upload, fileName);
                break;
            case MSG_DOWNLOAD_ARCHIVES_FILE:
                Log.i(TAG, "unity call soldavio sdk downloadArchivesFile");
                HashMap<String, Object> downloadFileObjMap = (HashMap<String, Object>) msg.obj;
                // Unboxing a missing entry would throw NullPointerException. The value here always
                // exists, because only requestSdkDownloadArchivesFile sends this code and it
                // always puts "needDownload".
                boolean needDownload = (Boolean) downloadFileObjMap.get("needDownload");
                String filePath_download = (String) downloadFileObjMap.get("filePath");
                sdk_archivesGetFile(needDownload, filePath_download);
                break;
            case MSG_CLOSE_RIGHT_AGE_FLOAT_VIEW:
                Log.i(TAG, "unity call soldavio sdk closeRightAgeFloatView");
                sdk_closeRightAgeFloatView();
                break;
            case MSG_CLOSE_ACCOUNT_CHANGE:
                Log.i(TAG, "unity call soldavio sdk setAccountChangeClose");
                HashMap<String, Object> accountChangeObjMap = (HashMap<String, Object>) msg.obj;
                // The same unboxing rule applies: requestSdkCloseAccountChange always puts
                // "isClose", so the value is never null.
                boolean isClose = (Boolean) accountChangeObjMap.get("isClose");
                sdk_setAccountChangeClose(isClose);
                break;
            case MSG_GAME_PROGRESS_POINT:
                Log.i(TAG, "unity call soldavio sdk submitGameProgressPoint");
                HashMap<String, Object> pointObjMap = (HashMap<String, Object>) msg.obj;
                String point = (String) pointObjMap.get("point");
                String extra = (String) pointObjMap.get("extra");
                sdk_submitGameProgress(point, extra);
                break;
            // Any code without a case of its own falls here and is ignored with no log and no
            // callback to Unity.
            default:
                break;
        }
        // Returning false lets the Handler also call its own handleMessage. mhandler is a plain
        // Handler whose handleMessage does nothing, so no further work happens.
        return false;
    }

    /**
     * Every result sent to Unity goes through here. When no receiver name is set the message is
     * logged and dropped, not queued, so only init results are kept for later, through initStatus.
     */
    private void callUnityFunction(String methodName, String param) {
        if (TextUtils.isEmpty(gameObjectName)) {
            Log.e(TAG, "gameObjectName is null, please set gameObject fisrt");
            return;
        }
        // The param is always a JSON object string. Callbacks with no data send "{}", so the Unity
        // side can parse every message the same way.
        UnityPlayer.UnitySendMessage(gameObjectName, methodName, param);
    }

    /*======初始化监听设置======*/
    /*======Initial listening settings======*/
    private void sdk_listener() {
        // Each listener below turns an SDK result into a JSON string and calls one fixed Unity
        // method name. These names must match the receiving methods on the Unity object exactly,
        // because UnitySendMessage looks them up by name.
        OKJOYSDK.getInstance().setInitListener(new SoldaVioSdkInitListener() {
            //初始化SDK成功回调
            //Initialize SDK successful callback
            @Override
            public void onSuccess(SoldaVioSdkInitCallBackModel model) {
                Log.i(TAG, "soldavio sdk init success");
                // Holding the activity's monitor makes the check of gameObjectName and the write
                // of initStatus one step relative to setUnityGameObjectName. Without it, the
                // receiver could be set between the check and the write, and the result would be
                // stored after the replay had already run.
                synchronized (GameMainActivity.this) {
                    if (!TextUtils.isEmpty(gameObjectName)) {
                        callUnityFunction("onInitSuccess", new JSONObject().toString());
                    } else {
                        initStatus = InitStatus.INIT_SUCCESS;
                    }
                }
            }

            //初始化SDK失败回调
            //Initialize SDK failure callback
            @Override
            public void onFailure(SoldaVioSdkInitCallBackModel model) {
                Log.i(TAG, "SOLDAVIO SDK init failure");
                // The toast is shown whether or not a receiver exists, so the player sees the
                // failure even when Unity gets it only later through the replay.
                Toast.makeText(GameMainActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                synchronized (GameMainActivity.this) {
                    if (!TextUtils.isEmpty(gameObjectName)) {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("msg", model.getMessage());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callUnityFunction("onInitFailure", obj.toString());
                    } else {
                        initStatus = InitStatus.INIT_FAILED;
                        initErrorMsg = model.getMessage();
                    }
                }
            }
        });

        // Login success records the user id that later role and pay calls send, and forwards
        // userId, userName, vsign and time to Unity. Failure forwards only the message.
        OKJOYSDK.getInstance().setLoginListener(new SoldaVioSdkLoginListener() {
            //  登录成功回调
            //  Login for success callback
            @Override
            public void onSuccess(SoldaVioSdkLoginCallBackModel model) {
                //登录成功，请保存好用户信息，此处只作为参考
                //Login successfully, please keep the user information, this is for reference only
                //用户ID
                //user id
                currentUserId = model.getUserId();
                Log.i(TAG, "登录成功");
                Log.i(TAG, "userId = " + model.getUserId());
                Log.i(TAG, "userName = " + model.getUserName());
                Log.i(TAG, "time = " + model.getTime());
                JSONObject obj = new JSONObject();
                try {
                    obj.put("userId", model.getUserId());
                    obj.put("userName", model.getUserName());
                    obj.put("vsign", model.getVsign());
                    obj.put("time", model.getTime());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onLoginSuccess", obj.toString());
            }

            //  登录失败回调
            //  Login for failure callback
            @Override
            public void onFailure(SoldaVioSdkLoginCallBackModel model) {
                Log.i(TAG, "登录失败：" + model.getMessage());
                Toast.makeText(GameMainActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                JSONObject obj = new JSONObject();
                try {
                    obj.put("msg", model.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onLoginFailure", obj.toString());
            }
        });

        // Logout success sends an empty object. Only the failure path carries a "msg".
        OKJOYSDK.getInstance().setLogoutListener(new SoldaVioSdkLogoutListener() {
            //  注销登录成功
            //  Logout success
            @Override
            public void onSuccess(SoldaVioSdkLogoutCallBackModel callBackInfo) {
                Log.i(TAG, "SDK注销登录成功");
                JSONObject obj = new JSONObject();
                callUnityFunction("onLogoutSuccess", obj.toString());
            }

            //注销登录失败回调
            //logout failed callback
            @Override
            public void onFailure(SoldaVioSdkLogoutCallBackModel model) {
                Log.i(TAG, "SDK注销登录失败：" + model.getMessage());
                Toast.makeText(GameMainActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                JSONObject obj = new JSONObject();
                try {
                    obj.put("msg", model.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onLogoutFailure", obj.toString());
            }
        });

        // Role submission results carry no data on success. On failure they carry the SDK's
        // message under "msg".
        OKJOYSDK.getInstance().setSubmitRoleListener(new SoldaVioSdkSubmitRoleListener() {
            //角色信息提交成功回调
            //Role information submitted successfully for callback
            @Override
            public void onSuccess(SoldaVioSdkSubmitRoleCallBackModel model) {
                Log.i(TAG, "角色信息提交成功");
                JSONObject obj = new JSONObject();
                callUnityFunction("onSubmitRoleInfoSuccess", obj.toString());
            }

            //角色信息提交失败回调
            //Role information submitted failed for callback
            @Override
            public void onFailure(SoldaVioSdkSubmitRoleCallBackModel model) {
                Log.i(TAG, "角色信息提交失败：" + model.getMessage());
                JSONObject obj = new JSONObject();
                try {
                    obj.put("msg", model.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onSubmitRoleInfoFailure", obj.toString());
            }
        });

        // Both payment outcomes send orderId and productId together with msg, so the Unity side
        // can match the result to the order it started in requestSdkPay.
        OKJOYSDK.getInstance().setPayListener(new SoldaVioSdkPayListener() {
            //支付成功回调
            //Payment success callback
            @Override
            public void onSuccess(SoldaVioSdkPayCallBackModel model) {
                Log.i(TAG, "支付成功，此处回调只作为参考，发货依据以服务端回调为准");
                Log.i(TAG, "订单号：" + model.getOrderId());
                JSONObject obj = new JSONObject();
                try {
                    obj.put("orderId", model.getOrderId());
                    obj.put("productId", model.getProductId());
                    obj.put("msg", model.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onPaySuccess", obj.toString());
            }

            //支付失败回调
            //Payment failure callback
            @Override
            public void onFailure(SoldaVioSdkPayCallBackModel model) {
                Log.i(TAG, "支付失败：" + model.getMessage());
                Log.i(TAG, "订单号：" + model.getOrderId());
                JSONObject obj = new JSONObject();
                try {
                    obj.put("productId", model.getProductId());
                    obj.put("orderId", model.getOrderId());
                    obj.put("msg", model.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onPayFailure", obj.toString());
            }
        });

        // The user center reports three outcomes: opened, failed and closed. Each outcome calls
        // its own Unity method, and the opened and closed callbacks send an empty object.
        OKJOYSDK.getInstance().setOpenUserCenterListener(new SoldaVioSdkOpenUserCenterListener() {
            //  渠道个人中心成功回调
            //  Open channel personal center success callback
            @Override
            public void onSuccess(SoldaVioSdkOpenUserCenterCallBackModel model) {
                Log.i(TAG, "个人中心打开成功");
                JSONObject obj = new JSONObject();
                callUnityFunction("onOpenUserCenterSuccess", obj.toString());
            }

            //  渠道个人中心失败回调
            //  Open channel personal center failed for callback
            @Override
            public void onFailure(SoldaVioSdkOpenUserCenterCallBackModel model) {
                // The failure text is both shown as a toast and sent to Unity. Note the JSON key
                // used below, since the Unity side must read that same key.
                Log.i(TAG, "个人中心打开失败：" + model.getMessage());
                Toast.makeText(GameMainActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                JSONObject obj = new JSONObject();
                try {
                    obj.put("orderId", model.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onOpenUserCenterFailure", obj.toString());
            }

            @Override
            public void onClosed(SoldaVioSdkOpenUserCenterCallBackModel model) {
                Log.i(TAG, "个人中心已关闭");
                JSONObject obj = new JSONObject();
                callUnityFunction("onCloseUserCenter", obj.toString());
            }
        });


        // Every rewarded-ad event sends the placementId from the SDK's model, so Unity can tell
        // apart ads from different placements. Only the play-failure event adds "msg".
        OKJOYSDK.getInstance().setRewardAdListener(new SoldaVioSdkRewardAdListener() {
            //激励广告关闭回调
            //Rewarded ad closed callback
            @Override
            public void onRewardedAdClosed(SoldaVioAdInfoModel placementId) {
                Log.i(TAG, "激励广告被关闭");
                JSONObject obj = new JSONObject();
                try {
                    obj.put("placementId", placementId.getPlacementID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onRewardedAdClosed", obj.toString());
            }

            //播放失败回调
            //Playback failed callback
            @Override
            public void onRewardedAdPlayFailed(SoldaVioAdInfoModel model) {
                // The error text is read from the model for the log, the toast and the JSON, so
                // all three show the same message.
                Log.i(TAG, "激励广告播放失败：" + model.getErrorMsg());
                String errorMsg = model.getErrorMsg();
                Toast.makeText(GameMainActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                JSONObject obj = new JSONObject();
                try {
                    obj.put("placementId", model.getPlacementID());
                    obj.put("msg", model.getErrorMsg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onRewardedAdPlayFailure", obj.toString());
            }

            //播放开始回调
            //Play start callback
            @Override
            public void onRewardedAdPlayStart(SoldaVioAdInfoModel model) {
                Log.i(TAG, "激励广告开始播放");
                JSONObject obj = new JSONObject();
                try {
                    obj.put("placementId", model.getPlacementID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onRewardedAdStartPlay", obj.toString());
            }

            //播放结束回调
            //Play the end callback
            @Override
            public void onRewardedAdPlayEnd(SoldaVioAdInfoModel model) {
                Log.i(TAG, "激励广告结束播放");
                JSONObject obj = new JSONObject();
                try {
                    obj.put("placementId", model.getPlacementID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onRewardedAdEndPlay", obj.toString());
            }

            //激励广告播放被点击
            //Rewarded ad clicked
            @Override
            public void onRewardedAdPlayClicked(SoldaVioAdInfoModel model) {
                Log.i(TAG, "激励广告被点击");
                JSONObject obj = new JSONObject();
                try {
                    obj.put("placementId", model.getPlacementID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onRewardedAdClicked", obj.toString());
            }

            //激励广告发放奖励回调
            //Rewarded ad reward callback
            @Override
            public void onReward(SoldaVioAdInfoModel model) {
                Log.i(TAG, "激励广告激励回调");
                JSONObject obj = new JSONObject();
                try {
                    obj.put("placementId", model.getPlacementID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onRewardedAdReward", obj.toString());
            }
        });

        // Interstitial events follow the same pattern as rewarded ads, with placementId on every
        // event and msg only on failure. The Unity method names below must match the receiver
        // exactly, including their spelling.
        OKJOYSDK.getInstance().setInterstitialAdListener(new SoldaVioSdkInterstitialAdListener() {
            //播放插屏广告关闭广告的回调
            //Interstitial ad closed callback
            @Override
            public void onInterstitialAdClose(SoldaVioAdInfoModel placementId) {
                Log.i(TAG, "插屏广告被关闭");
                JSONObject obj = new JSONObject();
                try {
                    obj.put("placementId", placementId.getPlacementID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onInterstitialAdClosed", obj.toString());
            }

            //播放插屏广告失败回调
            //Interstitial ad playback failed callback
            @Override
            public void onInterstitialAdPlayFailed(SoldaVioAdInfoModel model) {
                Log.i(TAG, "插屏广告播放失败");
                String errorMsg = model.getErrorMsg();
                Toast.makeText(GameMainActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                JSONObject obj = new JSONObject();
                try {
                    obj.put("placementId", model.getPlacementID());
                    obj.put("msg", model.getErrorMsg());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onInterstitialAdPlayFailure", obj.toString());
            }

            //播放插屏广告的开始播放回调
            //Start playback callback of interstitial ad
            @Override
            public void onInterstitialAdPlayStart(SoldaVioAdInfoModel model) {
                Log.i(TAG, "插屏广告开始播放");
                JSONObject obj = new JSONObject();
                try {
                    obj.put("placementId", model.getPlacementID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onInterstitialAdStardPlay", obj.toString());
            }

            //播放插屏广告的结束播放回调
            //Finish playback callback for interstitial ad
            @Override
            public void onInterstitialAdPlayEnd(SoldaVioAdInfoModel model) {
                Log.i(TAG, "插屏广告结束播放");
                JSONObject obj = new JSONObject();
                try {
                    obj.put("placementId", model.getPlacementID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onInterstitialAdEndPlay", obj.toString());
            }

            //插屏广告播放被点击
            //Interstitial ad clicked
            @Override
            public void onInterstitialAdClicked(SoldaVioAdInfoModel model) {
                Log.i(TAG, "插屏广告被点击了");
                JSONObject obj = new JSONObject();
                try {
                    obj.put("placementId", model.getPlacementID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onInterstitialAdClicked", obj.toString());
            }

            //插屏显示
            //Interstitial ad shown
            @Override
            public void onInterstitialAdShow(SoldaVioAdInfoModel model) {
                Log.i(TAG, "插屏广告展示");
                JSONObject obj = new JSONObject();
                try {
                    obj.put("placementId", model.getPlacementID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onInterstitialAdShow", obj.toString());
            }
        });

        // No request method here asks for real-name status; this listener reports whatever status
        // the SDK delivers. Success always sends isReal, isAdult and age, even when isReal is
        // false, so Unity should check isReal before it uses the other two.
        OKJOYSDK.getInstance().setRealNameListener(new SoldaVioSdkRealNameListener() {
            //实名认证状态成功回调接口
            //Real-name status success callback
            @Override
            public void onSuccess(SoldaVioSdkRealNameCallBackModel callBackInfo) {
                //是否已实名认证
                if (callBackInfo.isReal()) {
                    Log.i(TAG, "用户已实名");
                    //获取用户年龄
                    Log.i(TAG, "用户年龄：" + callBackInfo.getAge());
                    //用户是否已成年
                    if (callBackInfo.isAdult()) {
                        Log.i(TAG, "用户已成年");
                    } else {
                        Log.i(TAG, "用户未成年");
                    }
                } else {
                    Log.i(TAG, "用户未实名");
                }
                JSONObject obj = new JSONObject();
                try {
                    obj.put("isReal", callBackInfo.isReal());
                    obj.put("isAdult", callBackInfo.isAdult());
                    obj.put("age", callBackInfo.getAge());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onGetRealNameStatusSuccess", obj.toString());
            }

            //实名认证状态失败回调接口
            //Real-name status failure callback
            @Override
            public void onFailure(SoldaVioSdkRealNameCallBackModel model) {
                Log.i(TAG, model.getMessage());
                JSONObject obj = new JSONObject();
                try {
                    obj.put("msg", model.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onGetRealNameStatusFailure", obj.toString());
            }
        });

        // Upload success sends an empty object and only logs the SDK's message. Failure forwards
        // that message under "msg".
        OKJOYSDK.getInstance().setArchivesUploadFileListener(new SoldaVioSdkArchivesUploadFileListener() {
            //上传存档文件成功回调
            //Upload archive file success callback
            @Override
            public void onSuccess(SoldaVioSdkArchivesCallBackModel model) {
                Log.i(TAG, model.getMessage());
                JSONObject obj = new JSONObject();
                callUnityFunction("onUploadArchivesFileSuccess", obj.toString());
            }

            //上传存档文件失败回调
            //Upload archive file failure callback
            @Override
            public void onFailure(SoldaVioSdkArchivesCallBackModel model) {
                Log.i(TAG, model.getMessage());
                JSONObject obj = new JSONObject();
                try {
                    obj.put("msg", model.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onUploadArchivesFileFailure", obj.toString());
            }
        });

        // Download success forwards the SDK's download address and local file path. Which of the
        // two is useful depends on the needDownload flag that was passed to
        // requestSdkDownloadArchivesFile.
        OKJOYSDK.getInstance().setArchivesGetFileListener(new SoldaVioSdkArchivesGetFileListener() {
            //下载存档文件成功回调
            //Download archive file success callback
            @Override
            public void onSuccess(SoldaVioSdkArchivesCallBackModel model) {
                Log.i(TAG, model.getMessage());
                Log.i(TAG, "存档下载地址：" + model.getAddress());
                Log.i(TAG, "存档文件路径" + model.getFilePath());
                JSONObject obj = new JSONObject();
                try {
                    obj.put("downloadAddress", model.getAddress());
                    obj.put("filePath", model.getFilePath());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onDownloadArchivesFileSuccess", obj.toString());
            }

            //下载存档文件失败回调
            //Download archive file failure callback
            @Override
            public void onFailure(SoldaVioSdkArchivesCallBackModel model) {
                Log.i(TAG, model.getMessage());
                JSONObject obj = new JSONObject();
                try {
                    obj.put("msg", model.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onDownloadArchivesFileFailure", obj.toString());
            }
        });

        // Progress-point results follow the same pattern as the other simple listeners: an empty
        // object on success and the message under "msg" on failure.
        OKJOYSDK.getInstance().setGameProgressPointListener(new SoldaVioSdkGamePointListener() {
            @Override
            public void onSuccess(SoldaVioSdkGamePointCallBackModel model) {
                Log.i(TAG, model.getMessage());
                JSONObject obj = new JSONObject();
                callUnityFunction("onSubmitGameProgressPointSuccess", obj.toString());
            }

            @Override
            public void onFailure(SoldaVioSdkGamePointCallBackModel model) {
                Log.i(TAG, model.getMessage());
                JSONObject obj = new JSONObject();
                try {
                    obj.put("msg", model.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callUnityFunction("onSubmitGameProgressPointFailure", obj.toString());
            }
        });
    }

    /**
     * This is called only from onCreate, with true, before the SDK's own onCreate.
     */
    private void sdk_logOpen(boolean isOpen) {
        OKJOYSDK.getInstance().setLogOpen(isOpen);
    }

    /**
     * Runs on the main thread from the MSG_INIT case. Both debug flags are fixed to false here, so
     * Unity cannot change them. The outcome arrives through the init listener, not as a return
     * value.
     */
    private void sdk_init() {
        SoldaVioSdkInitModel sdkInitModel = new SoldaVioSdkInitModel();
        sdkInitModel.setDebug(false);
        sdkInitModel.setAdvDebug(false);
        OKJOYSDK.getInstance().init(this, sdkInitModel);
    }

    /**
     * The result arrives through the login listener, which stores the user id for later role and
     * pay calls.
     */
    private void sdk_login() {
        OKJOYSDK.getInstance().login(this);
    }

    private void sdk_logout() {
        OKJOYSDK.getInstance().logout(this);
    }

    /**
     * currentUserId is read at handling time. If no login has succeeded yet, it is the empty
     * string when it goes to the SDK.
     */
    private void sdk_submitRoleId(SoldaVioSdkRoleModel roleModel) {
        OKJOYSDK.getInstance().submitRoleInfo(this, currentUserId, roleModel);
    }

    private void sdk_pay(SoldaVioSdkPayModel payModel) {
        // The pay model comes from requestSdkPay, and the user id is added here. The SDK reports
        // back through the pay listener with orderId and productId.
        OKJOYSDK.getInstance().pay(this, currentUserId, payModel);
    }

    private void sdk_openUserCenter() {
        OKJOYSDK.getInstance().openUserCenter(this);
    }

    private void sdk_showRewardAd(String placementId) {
        // The SDK reports back through the rewarded-ad listener, which echoes the placement id in
        // every event.
        OKJOYSDK.getInstance().showRewardAd(this, placementId);
    }

    private void sdk_showInterstitialAd(String placementId) {
        // The SDK reports back through the interstitial listener, with one Unity call for each ad
        // event.
        OKJOYSDK.getInstance().showInterstitialAd(this, placementId);
    }

    private void sdk_archivesUploadFile(String filePath, String fileName) {
        // filePath and fileName come from requestSdkUploadArchivesFile unchanged. The result comes
        // back through the upload listener.
        OKJOYSDK.getInstance().archivesUpLoadFile(this, filePath, fileName);
    }

    private void sdk_archivesGetFile(boolean needDownload, String filePath) {
        // needDownload is passed through unchanged, and the download listener returns both the
        // address and the file path.
        OKJOYSDK.getInstance().archivesGetFile(this, needDownload, filePath);
    }

    private void sdk_closeRightAgeFloatView() {
        // Takes no arguments besides the activity and has no listener of its own, so Unity gets no
        // callback for it.
        OKJOYSDK.getInstance().closeRightAgeFloatDialog(this);
    }

    private void sdk_setAccountChangeClose(boolean isClose) {
        // Passes Unity's flag straight through. Like the float-view call above, it sends no result
        // back to Unity.
        OKJOYSDK.getInstance().setSdkAccountChangeClose(this, isClose);
    }

    private void sdk_submitGameProgress(String point, String extra) {
        // The result arrives through the game-progress listener, with msg on failure.
        OKJOYSDK.getInstance().submitGameProgressPoint(this, point, extra);
    }

    /**
     * States of initStatus. INIT_DEFAULT means no init result is pending. The other two mean one
     * arrived before the receiver was set and is waiting for setUnityGameObjectName to replay it.
     */
    private enum InitStatus {
        INIT_DEFAULT,
        INIT_SUCCESS,
        INIT_FAILED;
    }

}
