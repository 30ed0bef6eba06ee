/*
 * Demo screen that drives the game SDK through buttons. onCreate binds eleven buttons to one click
 * handler, turns on SDK logging and registers every result listener. Only after that does it
 * forward onCreate to the SDK, so the listeners exist before the SDK's first lifecycle call. Every
 * lifecycle method and the permission result are passed to the SDK singleton after the framework's
 * own handling. Clicks build fixed sample requests, and results come back through the listeners,
 * which log and sometimes toast. The login listener stores the user id that role submission and
 * payment later pass on.
 */
package com.soldavio.cwys;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkArchivesGetFileListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkArchivesUploadFileListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkInitListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkLoginListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkLogoutListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkOpenUserCenterListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkPayListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkSubmitRoleListener;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkInitModel;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkPayModel;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkRoleModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkArchivesCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkInitCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkLoginCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkLogoutCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkOpenUserCenterCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkPayCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkSubmitRoleCallBackModel;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkRewardAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

/**
 * The activity is its own click listener for every button, so onClick has to tell the buttons
 * apart by comparing view identity.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * 日志TAG
     */
    private String TAG = "MainActivity";

    /**
     * 用户的ID
     */
    private String userId;

    /**
     * 按钮对象声明
     */
    private Button initButton;
    /**
     * Each button is kept in a field only so onClick can match the clicked view against it by
     * reference.
     */
    private Button loginButton;
    private Button logoutButton;
    private Button payButton;
    private Button roleInfoButton;
    private Button userCenterButton;
    private Button rewardAdButton;
    private Button interstitialAdButton;
    private Button archivesUpLoadFileButton;
    private Button archivesGetFileButton;
    private Button closeRightAgeFloatViewButton;

    /**
     * 生命周期：onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below. Without it they return null
        // and the following setOnClickListener calls throw NullPointerException.
        setContentView(R.layout.activity_main);

        // 接受按钮的点击事件
        initButton = findViewById(R.id.initButton);
        initButton.setOnClickListener(this);

        loginButton = findViewById(R.id.loginButton);
        loginButton.setOnClickListener(this);

        logoutButton = findViewById(R.id.logoutButton);
        logoutButton.setOnClickListener(this);

        payButton = findViewById(R.id.payButton);
        payButton.setOnClickListener(this);

        roleInfoButton = findViewById(R.id.roleInfoButton);
        roleInfoButton.setOnClickListener(this);

        userCenterButton = findViewById(R.id.userCenterButton);
        userCenterButton.setOnClickListener(this);

        rewardAdButton = findViewById(R.id.rewardAdButton);
        rewardAdButton.setOnClickListener(this);

        interstitialAdButton = findViewById(R.id.interstitialAdButton);
        interstitialAdButton.setOnClickListener(this);

        archivesUpLoadFileButton = findViewById(R.id.archivesUpLoadFileButton);
        archivesUpLoadFileButton.setOnClickListener(this);

        archivesGetFileButton = findViewById(R.id.archivesGetFileButton);
        archivesGetFileButton.setOnClickListener(this);

        closeRightAgeFloatViewButton = findViewById(R.id.closeRightAgeFloatViewButton);
        closeRightAgeFloatViewButton.setOnClickListener(this);

        // 设置日志是否需要打印，true是打印日志，false是不打印日志
        OKJOYSDK.getInstance().setLogOpen(true);

        // 设置返回监听
        sdk_listener();

        // onCreate函数生命周期绑定
        OKJOYSDK.getInstance().onCreate(this);
    }

    /**
     * 生命周期：onStart
     */
    @Override
    protected void onStart() {
        // Each lifecycle override calls super first and then hands the same activity instance to
        // the SDK.
        super.onStart();

        // onStart函数生命周期绑定
        OKJOYSDK.getInstance().onStart(this);
    }

    /**
     * 生命周期：onRestart
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        // onRestart函数生命周期绑定
        OKJOYSDK.getInstance().onRestart(this);
    }

    /**
     * 生命周期：onResume
     */
    @Override
    protected void onResume() {
        super.onResume();

        // onResume函数生命周期绑定
        OKJOYSDK.getInstance().onResume(this);
    }

    /**
     * 生命周期：onPause
     */
    @Override
    protected void onPause() {
        super.onPause();

        // onPause函数生命周期绑定
        OKJOYSDK.getInstance().onPause(this);
    }

    /**
     * 生命周期：onStop
     */
    @Override
    protected void onStop() {
        super.onStop();

        // onStop函数生命周期绑定
        OKJOYSDK.getInstance().onStop(this);
    }

    /**
     * 生命周期：onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // onDestroy函数生命周期绑定
        OKJOYSDK.getInstance().onDestroy(this);
    }

    /**
     * 动态请求权限返回处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code, permissions and grant results are passed to the SDK unchanged, after
        // the framework's default handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 将权限请求结果转交SDK
        OKJOYSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 按钮事件监听
     *
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // Branches compare object references, so their order does not matter. A view that matches
        // no button falls through and nothing happens.
        if (initButton == v) {
            sdk_init();
        } else if (loginButton == v) {
            sdk_login();
        } else if (logoutButton == v) {
            sdk_logout();
        } else if (roleInfoButton == v) {
            sdk_submitRoleId();
        } else if (payButton == v) {
            sdk_pay();
        } else if (userCenterButton == v) {
            sdk_openUserCenter();
        } else if (rewardAdButton == v) {
            sdk_showRewardAd();
        } else if (interstitialAdButton == v) {
            sdk_showInterstitialAd();
        } else if (archivesUpLoadFileButton == v) {
            sdk_archivesUploadFile();
        } else if (archivesGetFileButton == v) {
            sdk_archivesGetFile();
        } else if (closeRightAgeFloatViewButton == v) {
            sdk_closeRightAgeFloatView();
        }
    }

    /**
     * 详细接口监听设置
     */
    private void sdk_listener() {

        // 启动SDK初始化回调
        OKJOYSDK.getInstance().setInitListener(new SoldaVioSdkInitListener() {
            // Init success only logs and toasts. No other button in this activity waits for it, so
            // the other requests can be sent before init has finished.
            @Override
            public void onSuccess(SoldaVioSdkInitCallBackModel soldaVioSdkInitCallBackModel) {
                Log.i(TAG, "SOLDAVIO SDK init success");
                Toast.makeText(MainActivity.this, "SDK 初始化成功", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFailure(SoldaVioSdkInitCallBackModel soldaVioSdkInitCallBackModel) {
                Log.i(TAG, "SOLDAVIO SDK init failure");
                Toast.makeText(MainActivity.this, soldaVioSdkInitCallBackModel.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // 登录
        OKJOYSDK.getInstance().setLoginListener(new SoldaVioSdkLoginListener() {
            // On success the user id is saved to the field before anything is logged. It stays
            // null until the first successful login, and later logins overwrite it.
            @Override
            public void onSuccess(SoldaVioSdkLoginCallBackModel soldaVioSdkLoginCallBackModel) {

                // 登录成功的时候需要将UserId进行存储
                userId = soldaVioSdkLoginCallBackModel.getUserId();

                Log.i(TAG, "登录成功");
                Log.i(TAG, "userId = " + soldaVioSdkLoginCallBackModel.getUserId());
                Log.i(TAG, "userName = " + soldaVioSdkLoginCallBackModel.getUserName());
                // 签名不写入日志
                Log.i(TAG, "vsign = " + (soldaVioSdkLoginCallBackModel.getVsign() != null ? "***" : "null"));
                // The login time is logged exactly as the callback model returns it.
                Log.i(TAG, "time = " + soldaVioSdkLoginCallBackModel.getTime());
                Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(SoldaVioSdkLoginCallBackModel soldaVioSdkLoginCallBackModel) {
                Log.i(TAG, "登录失败：" + soldaVioSdkLoginCallBackModel.getMessage());
                Toast.makeText(MainActivity.this, soldaVioSdkLoginCallBackModel.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // 退出账号
        OKJOYSDK.getInstance().setLogoutListener(new SoldaVioSdkLogoutListener() {
            // A successful logout immediately starts a new login request. The stored userId is not
            // cleared here, so it keeps the old value until that next login succeeds.
            @Override
            public void onSuccess(SoldaVioSdkLogoutCallBackModel soldaVioSdkLogoutCallBackModel) {
                Log.i(TAG, "SDK注销登录成功");
                Toast.makeText(MainActivity.this, "注销成功", Toast.LENGTH_SHORT).show();

                // 需要重新登录一次
                sdk_login();
            }

            @Override
            public void onFailure(SoldaVioSdkLogoutCallBackModel soldaVioSdkLogoutCallBackModel) {
                Log.i(TAG, "SDK注销登录失败：" + soldaVioSdkLogoutCallBackModel.getMessage());
                Toast.makeText(MainActivity.this, soldaVioSdkLogoutCallBackModel.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // 角色信息提交
        OKJOYSDK.getInstance().setSubmitRoleListener(new SoldaVioSdkSubmitRoleListener() {
            @Override
            public void onSuccess(SoldaVioSdkSubmitRoleCallBackModel soldaVioSdkSubmitRoleCallBackModel) {
                Log.i(TAG, "角色信息提交成功");
                Toast.makeText(MainActivity.this, "角色信息提交成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(SoldaVioSdkSubmitRoleCallBackModel soldaVioSdkSubmitRoleCallBackModel) {
                Log.i(TAG, "角色信息提交失败：" + soldaVioSdkSubmitRoleCallBackModel.getMessage());
                Toast.makeText(MainActivity.this, soldaVioSdkSubmitRoleCallBackModel.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // 支付
        OKJOYSDK.getInstance().setPayListener(new SoldaVioSdkPayListener() {
            // Payment results are only logged in both branches and never shown to the user, and
            // the order id is read from the callback model each time.
            @Override
            public void onSuccess(SoldaVioSdkPayCallBackModel soldaVioSdkPayCallBackModel) {
                Log.i(TAG, "支付成功，此处回调只作为参考，发货依据以服务端回调为准");
                Log.i(TAG, "订单号：" + soldaVioSdkPayCallBackModel.getOrderId());
            }

            @Override
            public void onFailure(SoldaVioSdkPayCallBackModel soldaVioSdkPayCallBackModel) {
                Log.i(TAG, "支付失败：" + soldaVioSdkPayCallBackModel.getMessage());
                Log.i(TAG, "订单号：" + soldaVioSdkPayCallBackModel.getOrderId());
            }
        });

        // 个人中心
        OKJOYSDK.getInstance().setOpenUserCenterListener(new SoldaVioSdkOpenUserCenterListener() {
            // Only a failure to open the user center is shown to the user; success and close are
            // just logged.
            @Override
            public void onSuccess(SoldaVioSdkOpenUserCenterCallBackModel soldaVioSdkOpenUserCenterCallBackModel) {
                Log.i(TAG, "个人中心打开成功");
            }

            @Override
            public void onFailure(SoldaVioSdkOpenUserCenterCallBackModel soldaVioSdkOpenUserCenterCallBackModel) {
                Log.i(TAG, "个人中心打开失败：" + soldaVioSdkOpenUserCenterCallBackModel.getMessage());
                Toast.makeText(MainActivity.this, soldaVioSdkOpenUserCenterCallBackModel.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClosed(SoldaVioSdkOpenUserCenterCallBackModel soldaVioSdkOpenUserCenterCallBackModel) {
                Log.i(TAG, "个人中心已关闭");
            }
        });

        // 激励广告
        OKJOYSDK.getInstance().setRewardAdListener(new SoldaVioSdkRewardAdListener() {
            // Reward ad events are only logged except for a play failure, which also toasts the
            // error message. onReward grants nothing in this activity.
            @Override
            public void onRewardedAdPlayStart(SoldaVioAdInfoModel soldaVioAdInfoModel) {
                Log.i(TAG, "激励广告开始播放");
            }

            @Override
            public void onRewardedAdPlayEnd(SoldaVioAdInfoModel soldaVioAdInfoModel) {
                Log.i(TAG, "激励广告结束播放");
            }

            @Override
            public void onRewardedAdPlayFailed(SoldaVioAdInfoModel soldaVioAdInfoModel) {
                Log.i(TAG, "激励广告播放失败：" + soldaVioAdInfoModel.getErrorMsg());
                String message = soldaVioAdInfoModel.getErrorMsg();
                Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedAdPlayClicked(SoldaVioAdInfoModel soldaVioAdInfoModel) {
                Log.i(TAG, "激励广告被点击");
            }

            @Override
            public void onReward(SoldaVioAdInfoModel soldaVioAdInfoModel) {
                Log.i(TAG, "激励广告激励回调");
            }

            @Override
            public void onRewardedAdClosed(SoldaVioAdInfoModel soldaVioAdInfoModel) {
                Log.i(TAG, "激励广告被关闭");
            }
        });

        // 插屏广告
        OKJOYSDK.getInstance().setInterstitialAdListener(new SoldaVioSdkInterstitialAdListener() {
            // Same pattern as the reward ad listener: only a play failure reaches the user, as a
            // toast of the ad model's error message.
            @Override
            public void onInterstitialAdPlayStart(SoldaVioAdInfoModel soldaVioAdInfoModel) {
                Log.i(TAG, "插屏广告开始播放");
            }

            @Override
            public void onInterstitialAdPlayEnd(SoldaVioAdInfoModel soldaVioAdInfoModel) {
                Log.i(TAG, "插屏广告结束播放");
            }

            @Override
            public void onInterstitialAdPlayFailed(SoldaVioAdInfoModel soldaVioAdInfoModel) {
                Log.i(TAG, "插屏广告播放失败");
                String message = soldaVioAdInfoModel.getErrorMsg();
                Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInterstitialAdShow(SoldaVioAdInfoModel soldaVioAdInfoModel) {
                Log.i(TAG, "插屏广告展示");
            }

            @Override
            public void onInterstitialAdClicked(SoldaVioAdInfoModel soldaVioAdInfoModel) {
                Log.i(TAG, "插屏广告被点击了");
            }

            @Override
            public void onInterstitialAdClose(SoldaVioAdInfoModel soldaVioAdInfoModel) {
                Log.i(TAG, "插屏广告被关闭");
            }
        });

        // 游戏存档上传
        OKJOYSDK.getInstance().setArchivesUploadFileListener(new SoldaVioSdkArchivesUploadFileListener() {
            // Upload success and failure are treated alike: each logs only the callback model's
            // message.
            @Override
            public void onSuccess(SoldaVioSdkArchivesCallBackModel soldaVioSdkArchivesCallBackModel) {
                Log.i(TAG, soldaVioSdkArchivesCallBackModel.getMessage());
            }
            @Override
            public void onFailure(SoldaVioSdkArchivesCallBackModel soldaVioSdkArchivesCallBackModel) {
                Log.i(TAG, soldaVioSdkArchivesCallBackModel.getMessage());
            }
        });

        // 游戏存档下载
        OKJOYSDK.getInstance().setArchivesGetFileListener(new SoldaVioSdkArchivesGetFileListener() {
            // A download success also logs the remote address and the local file path reported
            // back by the SDK.
            @Override
            public void onSuccess(SoldaVioSdkArchivesCallBackModel soldaVioSdkArchivesCallBackModel) {
                Log.i(TAG, soldaVioSdkArchivesCallBackModel.getMessage());
                Log.i(TAG, "存档下载地址：" + soldaVioSdkArchivesCallBackModel.getAddress());
                Log.i(TAG, "本地存档文件路径" + soldaVioSdkArchivesCallBackModel.getFilePath());
            }
            @Override
            public void onFailure(SoldaVioSdkArchivesCallBackModel soldaVioSdkArchivesCallBackModel) {
                Log.i(TAG, soldaVioSdkArchivesCallBackModel.getMessage());
            }
        });
    }

    /**
     * 游戏初始化SDK接口
     */
    private void sdk_init() {

        // 初始化请求对象实例化
        SoldaVioSdkInitModel soldaVioSdkInitModel = new SoldaVioSdkInitModel();
        // 参数设置：debug环境，false为正式环境，true为开发环境
        soldaVioSdkInitModel.setDebug(false);
        // 参数设置：广告debug环境，false为正式环境，true为开发环境
        soldaVioSdkInitModel.setAdvDebug(false);

        // 初始化接口
        OKJOYSDK.getInstance().init(this, soldaVioSdkInitModel);
    }

    /**
     * 登录接口
     */
    private void sdk_login() {
        // The result comes back to the login listener, which stores the user id that the role and
        // pay requests depend on.
        OKJOYSDK.getInstance().login(this);
    }

    /**
     * 退出账号接口
     */
    private void sdk_logout() {
        // On success the logout listener calls sdk_login again, so one click here leads to a
        // logout followed by a fresh login prompt.
        OKJOYSDK.getInstance().logout(this);
    }

    /**
     * 角色信息提交
     */
    private void sdk_submitRoleId() {

        // 声明时间戳
        String createTime = System.currentTimeMillis() + "";

        // 声明请求对象实例化
        SoldaVioSdkRoleModel soldaVioSdkRoleModel = new SoldaVioSdkRoleModel();
        // Every role field is a fixed sample string, passed as text even where it is numeric. The
        // creation time is the current epoch milliseconds written as decimal digits.
        soldaVioSdkRoleModel.setScene("create");
        soldaVioSdkRoleModel.setRoleId("1");
        soldaVioSdkRoleModel.setRoleName("角色名");
        soldaVioSdkRoleModel.setRoleLevel("1");
        soldaVioSdkRoleModel.setServerId("1");
        soldaVioSdkRoleModel.setServerName("区服名");
        soldaVioSdkRoleModel.setVipLevel("0");
        soldaVioSdkRoleModel.setPower("0");
        soldaVioSdkRoleModel.setCreateTime(createTime);
        soldaVioSdkRoleModel.setBalance("0");
        soldaVioSdkRoleModel.setCurrency("0");

        // Passes the userId field as it stands, which is null if no login has succeeded yet.
        OKJOYSDK.getInstance().submitRoleInfo(this, userId, soldaVioSdkRoleModel);
    }

    /**
     * 支付接口
     */
    private void sdk_pay() {

        // CP订单号，取当前时间戳
        String orderId = System.currentTimeMillis() + "";

        // 商品购买信息实例化
        SoldaVioSdkPayModel soldaVioSdkPayModel = new SoldaVioSdkPayModel();
        // 商品ID
        soldaVioSdkPayModel.setProductId("com.test.001");
        // CP订单号
        soldaVioSdkPayModel.setOrderId(orderId);
        // 渠道
        soldaVioSdkPayModel.setChannel("1");
        // 额外参数
        soldaVioSdkPayModel.setExtraInfo("1");
        // 商品名称
        soldaVioSdkPayModel.setProductName("商品名称");
        // 商品描述
        soldaVioSdkPayModel.setProductDesc("商品描述");
        // 角色ID
        soldaVioSdkPayModel.setRoleId("1");
        // 角色名称
        soldaVioSdkPayModel.setRoleName("角色名");
        // 角色等级
        soldaVioSdkPayModel.setRoleLevel("1");
        // 区ID
        soldaVioSdkPayModel.setServerId("1");
        // 区服名称
        soldaVioSdkPayModel.setServerName("区服名");
        // 角色VIP等级
        soldaVioSdkPayModel.setVipLevel("0");
        // 战力
        soldaVioSdkPayModel.setPower("0");
        // 角色余额
        soldaVioSdkPayModel.setBalance("0");
        // 游戏货币数量
        soldaVioSdkPayModel.setCurrency("0");

        // Sends the userId stored at login together with the model. The result arrives only in the
        // pay listener, which logs it.
        OKJOYSDK.getInstance().pay(this, userId, soldaVioSdkPayModel);
    }

    /**
     * 个人中心接口
     */
    private void sdk_openUserCenter() {
        // The user center result, including its close event, goes to the listener registered in
        // sdk_listener.
        OKJOYSDK.getInstance().openUserCenter(this);
    }

    /**
     * 激励广告接口
     */
    private void sdk_showRewardAd() {

        // 参数是激励广告位ID
        OKJOYSDK.getInstance().showRewardAd(this, "1");
    }

    /**
     * 插屏广告接口
     */
    private void sdk_showInterstitialAd() {
        // 参数是插屏广告位ID
        OKJOYSDK.getInstance().showInterstitialAd(this, "");
    }

    /**
     * 游戏存档上传
     */
    private void sdk_archivesUploadFile() {

        // 参数一是本地的存档路径
        // 参数二是存档文件名
        OKJOYSDK.getInstance().archivesUpLoadFile(this, "/storage/emulated/0/Android/data/soldavio/com.soldavio.okjoysdkdemo/active4220", "test.txt");
    }

    /**
     * 游戏存档下载
     */
    private void sdk_archivesGetFile() {

        // 参数一： 是否下载到本地
        // 参数二： 存档文件路径
        OKJOYSDK.getInstance().archivesGetFile(this, true, "/storage/emulated/0/Android/data/soldavio/com.soldavio.okjoysdkdemo/test.txt");
    }

    /**
     * 关闭适龄提示浮窗
     */
    private void sdk_closeRightAgeFloatView() {
        // No listener is registered for this call, so its outcome is not reported back to this
        // activity.
        OKJOYSDK.getInstance().closeRightAgeFloatDialog(this);
    }
}
