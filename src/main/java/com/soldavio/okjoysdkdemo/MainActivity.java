/*
 * Drives a demo screen for a game SDK. onCreate wires thirteen buttons to this activity as their
 * click handler, registers one listener per SDK feature, and then hands the activity to the SDK
 * singleton. Each later lifecycle callback and permission result is forwarded to the same
 * singleton after the platform's super call. onClick routes each button to a small sdk_ method
 * that builds a request, if one is needed, and makes one SDK call. Results come back through the
 * listeners registered in sdk_listener, which log and sometimes show a toast. The only state the
 * two sides share is userId: the login listener writes it, and role submission and payment read
 * it.
 */
package com.soldavio.okjoysdkdemo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkSubmitRoleCallBackModel;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkRewardAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

/**
 * Serves as the one OnClickListener for all its buttons, so onClick has to tell them apart by
 * comparing references.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Log tag for every callback. It is an instance field, so each anonymous listener reads it
     * through the enclosing MainActivity.
     */
    private String TAG = "MainActivity";
    /**
     * Each button field is assigned once in onCreate and kept so onClick can match the clicked
     * view against it. A new button needs both a field here and a branch in onClick.
     */
    private Button initButton, loginButton, logoutButton, payButton, roleInfoButton, userCenterButton;
    private Button rewardAdButton, interstitialAdButton,archivesUpLoadFileButton, archivesGetFileButton;
    private Button closeRightAgeFloatViewButton, closeAccountChangeButton,submitGameProgressButton;
    /**
     * Holds the user id from the last successful login. It stays null until the login listener's
     * onSuccess runs, and each later successful login overwrites it. Nothing here clears it on
     * logout.
     */
    private String userId;

    @Override
    protected void onCreate( Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById; otherwise every lookup below returns null
        // and the setOnClickListener calls throw.
        setContentView(R.layout.activity_main);

        // Each lookup is followed by registering this activity as the listener, so all thirteen
        // buttons end up in the same onClick dispatcher.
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

        closeAccountChangeButton = findViewById(R.id.closeAccountChangeButton);
        closeAccountChangeButton.setOnClickListener(this);

        submitGameProgressButton = findViewById(R.id.submitGameProgressButton);
        submitGameProgressButton.setOnClickListener(this);

        // Logging is switched on and every listener is registered before the SDK's own onCreate
        // gets the activity, and before any button can trigger init. This way the listeners are
        // already in place whenever the SDK reports a result.
        OKJOYSDK.getInstance().setLogOpen(true);
        sdk_listener();
        OKJOYSDK.getInstance().onCreate(this);
    }
    @Override
    protected void onStart() {
        // Each lifecycle override calls super first and then passes this activity to the matching
        // SDK method. The SDK therefore sees every lifecycle step in the order the platform
        // delivers it.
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
        //activity销毁生命周期调用
        OKJOYSDK.getInstance().onDestroy(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // The activity handles no request codes of its own. It forwards the code and both arrays
        // exactly as received.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        OKJOYSDK.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View view) {
        // Buttons are matched by reference, not by id. A view equal to none of the fields falls
        // through every branch, and the click does nothing. The role button leads to
        // sdk_submitRoleId.
        if (initButton == view) {
            sdk_init();
        }else if (loginButton == view) {
            sdk_login();
        }else if (logoutButton == view) {
            sdk_logout();
        }else if (roleInfoButton == view) {
            sdk_submitRoleId();
        }else if (payButton == view) {
            sdk_pay();
        }else if (userCenterButton == view) {
            sdk_openUserCenter();
        }else if (rewardAdButton == view) {
            sdk_showRewardAd();
        }else if (interstitialAdButton == view) {
            sdk_showInterstitialAd();
        }else if (archivesUpLoadFileButton == view) {
            sdk_archivesUploadFile();
        }else if (archivesGetFileButton == view) {
            sdk_archivesGetFile();
        }else if (closeRightAgeFloatViewButton == view) {
            sdk_closeRightAgeFloatView();
        }else if(closeAccountChangeButton == view) {
            sdk_setAccountChangeClose();
        }else if(submitGameProgressButton == view) {
            sdk_submitGameProgress();
        }
    }

    /**
     * Registers one listener per SDK feature on the singleton; it is called once, from onCreate.
     * Almost every callback only logs or toasts. The two exceptions are login success, which
     * stores userId, and logout success, which starts a new login.
     */
    private void sdk_listener() {
        OKJOYSDK.getInstance().setInitListener(new SoldaVioSdkInitListener() {
            @Override
            public void onSuccess( SoldaVioSdkInitCallBackModel model) {
                // SDK初始化成功回调
                Log.i(TAG, "SOLDAVIO SDK init success");
                Toast.makeText(MainActivity.this, "SDK 初始化成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure( SoldaVioSdkInitCallBackModel model) {
                // SDK初始化失败回调
                Log.i(TAG, "SOLDAVIO SDK init failure");
                // The failure toast shows the model's message unchanged. The login, logout, role
                // and user-center failure branches follow the same pattern.
                Toast.makeText(MainActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        OKJOYSDK.getInstance().setLoginListener(new SoldaVioSdkLoginListener() {
            @Override
            public void onSuccess(SoldaVioSdkLoginCallBackModel model) {
                //登录成功回调
                userId = model.getUserId();
                Log.i(TAG, "登录成功");
                Log.i(TAG, "userId = " + model.getUserId());
                Log.i(TAG, "userName = " + model.getUserName());
                Log.i(TAG, "vsign received");
                Log.i(TAG, "time = " + model.getTime());
                Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(SoldaVioSdkLoginCallBackModel model) {
                //登录失败回调
                Log.i(TAG, "登录失败：" + model.getMessage());
                Toast.makeText(MainActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        OKJOYSDK.getInstance().setLogoutListener(new SoldaVioSdkLogoutListener() {
            @Override
            public void onSuccess(SoldaVioSdkLogoutCallBackModel model) {
                //SDK注销登录成功回调
                Log.i(TAG, "SDK注销登录成功");
                Toast.makeText(MainActivity.this, "注销成功", Toast.LENGTH_SHORT).show();
                // A successful logout reopens the login flow right away, so the screen does not
                // stay logged out. The previous userId remains until the next login succeeds.
                sdk_login();
            }

            @Override
            public void onFailure(SoldaVioSdkLogoutCallBackModel model) {
                //SDK注销登录失败回调
                Log.i(TAG, "SDK注销登录失败：" + model.getMessage());
                Toast.makeText(MainActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


        OKJOYSDK.getInstance().setSubmitRoleListener(new SoldaVioSdkSubmitRoleListener() {
            @Override
            public void onSuccess(SoldaVioSdkSubmitRoleCallBackModel model) {
                //提交角色信息成功回调
                Log.i(TAG, "角色信息提交成功");
                Toast.makeText(MainActivity.this, "角色信息提交成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(SoldaVioSdkSubmitRoleCallBackModel model) {
                //提交角色信息失败回调
                Log.i(TAG, "角色信息提交失败：" + model.getMessage());
                Toast.makeText(MainActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Unlike the other result listeners, payment shows no toast in either branch. Both
        // branches log the order id the model returns.
        OKJOYSDK.getInstance().setPayListener(new SoldaVioSdkPayListener() {
            @Override
            public void onSuccess(SoldaVioSdkPayCallBackModel model) {
                //支付成功回调（只作为参考，商品下发以服务端回调为准）
                Log.i(TAG, "支付成功，此处回调只作为参考，发货依据以服务端回调为准");
                Log.i(TAG, "订单号：" + model.getOrderId());
            }

            @Override
            public void onFailure(SoldaVioSdkPayCallBackModel model) {
                //支付失败回调（只作为信息提示查看）
                Log.i(TAG, "支付失败：" + model.getMessage());
                Log.i(TAG, "订单号：" + model.getOrderId());
            }
        });

        OKJOYSDK.getInstance().setOpenUserCenterListener(new SoldaVioSdkOpenUserCenterListener() {
            @Override
            public void onSuccess(SoldaVioSdkOpenUserCenterCallBackModel model) {
                //个人中心打开成功回调
                Log.i(TAG, "个人中心打开成功");
            }

            @Override
            public void onFailure(SoldaVioSdkOpenUserCenterCallBackModel model) {
                //个人中心打开失败回调
                Log.i(TAG, "个人中心打开失败：" + model.getMessage());
                Toast.makeText(MainActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // The user center has a third callback for closing, separate from success and failure;
            // it only logs.
            @Override
            public void onClosed(SoldaVioSdkOpenUserCenterCallBackModel model) {
                //个人中心关闭后的回调
                Log.i(TAG, "个人中心已关闭");
            }
        });

        OKJOYSDK.getInstance().setRewardAdListener(new SoldaVioSdkRewardAdListener() {
            @Override
            public void onRewardedAdPlayStart(SoldaVioAdInfoModel adInfo) {
                //激励广告开始播放回调
                Log.i(TAG, "激励广告开始播放");
            }

            @Override
            public void onRewardedAdPlayEnd(SoldaVioAdInfoModel adInfo) {
                //激励广告结束播放回调
                Log.i(TAG, "激励广告结束播放");
            }

            @Override
            public void onRewardedAdPlayFailed(SoldaVioAdInfoModel adInfo) {
                //激励广告播放失败回调
                Log.i(TAG, "激励广告播放失败：" + adInfo.getErrorMsg());
                // The reward ad's error text is both logged and toasted. The interstitial failure
                // branch toasts the same field but logs without it.
                String errorMsg = adInfo.getErrorMsg();
                Toast.makeText(MainActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedAdPlayClicked(SoldaVioAdInfoModel adInfo) {
                //激励广告被点击回调
                Log.i(TAG, "激励广告被点击");
            }

            // The demo grants nothing when the reward fires; this callback only writes a log line.
            @Override
            public void onReward(SoldaVioAdInfoModel adInfo) {
                //激励广告发放回调
                Log.i(TAG, "激励广告激励回调");
            }

            @Override
            public void onRewardedAdClosed(SoldaVioAdInfoModel adInfo) {
                //激励广告关闭回调
                Log.i(TAG, "激励广告被关闭");
            }
        });

        OKJOYSDK.getInstance().setInterstitialAdListener(new SoldaVioSdkInterstitialAdListener() {
            @Override
            public void onInterstitialAdPlayStart(SoldaVioAdInfoModel adInfo) {
                //插屏广告开始播放
                Log.i(TAG, "插屏广告开始播放");
            }

            @Override
            public void onInterstitialAdPlayEnd(SoldaVioAdInfoModel adInfo) {
                //插屏广告结束播放
                Log.i(TAG, "插屏广告结束播放");
            }

            @Override
            public void onInterstitialAdPlayFailed(SoldaVioAdInfoModel adInfo) {
                //插屏广告播放失败
                Log.i(TAG, "插屏广告播放失败");
                String errorMsg = adInfo.getErrorMsg();
                Toast.makeText(MainActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInterstitialAdShow(SoldaVioAdInfoModel adInfo) {
                //插屏广告展示回调事件
                Log.i(TAG, "插屏广告展示");
            }

            @Override
            public void onInterstitialAdClicked(SoldaVioAdInfoModel adInfo) {
                //插屏广告点击回调事件
                Log.i(TAG, "插屏广告被点击了");
            }

            @Override
            public void onInterstitialAdClose(SoldaVioAdInfoModel adInfo) {
                //插屏广告关闭回调事件
                Log.i(TAG, "插屏广告被关闭");
            }
        });

        // Both archive listeners log the model's message in each branch and show no toast.
        OKJOYSDK.getInstance().setArchivesUploadFileListener(new SoldaVioSdkArchivesUploadFileListener() {
            @Override
            public void onSuccess(SoldaVioSdkArchivesCallBackModel model) {
                //存档上传成功回调
                Log.i(TAG, model.getMessage());
            }

            @Override
            public void onFailure(SoldaVioSdkArchivesCallBackModel model) {
                //存档上传失败回调
                Log.i(TAG, model.getMessage());
            }
        });

        OKJOYSDK.getInstance().setArchivesGetFileListener(new SoldaVioSdkArchivesGetFileListener() {
            @Override
            public void onSuccess(SoldaVioSdkArchivesCallBackModel model) {
                //存档下载成功回调
                Log.i(TAG, model.getMessage());
                // A successful download reports both the remote address and a local file path; the
                // demo only logs them.
                Log.i(TAG, "存档下载地址：" + model.getAddress());
                Log.i(TAG, "本地存档文件路径" + model.getFilePath());
            }

            @Override
            public void onFailure(SoldaVioSdkArchivesCallBackModel model) {
                //存档下载失败回调
                Log.i(TAG, model.getMessage());
            }
        });

        // Progress-point results, like archive results, go only to the log.
        OKJOYSDK.getInstance().setGameProgressPointListener(new SoldaVioSdkGamePointListener() {
            @Override
            public void onSuccess(SoldaVioSdkGamePointCallBackModel model) {
                //游戏进度打点上传成功回调
                Log.i(TAG, model.getMessage());
            }

            @Override
            public void onFailure(SoldaVioSdkGamePointCallBackModel model) {
                //游戏进度打点上传失败回调
                Log.i(TAG, model.getMessage());
            }
        });
    }

    /**
     * Builds the init request with both debug switches off and passes the activity. Success or
     * failure arrives in the init listener from sdk_listener.
     */
    private void sdk_init() {
        //CP需要在点击初始化按钮，执行SDK的初始化操作
        SoldaVioSdkInitModel soldaVioSdkInitModel = new SoldaVioSdkInitModel();

//        如果包为调试包，正式包关闭此参数
        soldaVioSdkInitModel.setDebug(false);

//        工单如需要sdk广告类打印日志，开启此参数，正式包关闭此参数
        soldaVioSdkInitModel.setAdvDebug(false);//谨慎开启，广告类非常多的日志输出，会占用内存

        OKJOYSDK.getInstance().init(this, soldaVioSdkInitModel);
    }
    private void sdk_login() {
        // Login and logout take only the activity. Their outcome, including the user id, arrives
        // only through the listeners.
        OKJOYSDK.getInstance().login(this);
    }
    private void sdk_logout() {
        OKJOYSDK.getInstance().logout(this);
    }
    private void sdk_submitRoleId() {
        // The role's creation time is the current epoch time in milliseconds, as text. A clock
        // value of 123456 becomes the string "123456" through the empty-string concatenation.
        String time = System.currentTimeMillis()+"";
        SoldaVioSdkRoleModel model = new SoldaVioSdkRoleModel();
        // Every field is a fixed sample value, and the scene is "create". sdk_pay repeats the same
        // role and server values, so changing the sample role means editing both methods.
        model.setScene("create");//create:创建角色
        model.setRoleId("1"); //角色ID
        model.setRoleName("角色名"); //角色名
        model.setRoleLevel("1"); //角色等级
        model.setServerId("1"); //区服ID
        model.setServerName("区服名"); //区服名
        model.setVipLevel("0"); //VIP等级
        model.setPower("0"); //角色战力
        model.setCreateTime(time); //角色创建时间
        model.setBalance("0"); //游戏内余额（用于sdk数据上报）
        model.setCurrency("0"); //游戏充值币（用于sdk数据上报）
        // userId is whatever the last successful login stored, or null if no login has succeeded
        // yet.
        OKJOYSDK.getInstance().submitRoleInfo(this, userId, model);
    }
    private void sdk_pay() {
        // Each tap builds a fresh game order id from the clock, so taps within the same
        // millisecond produce equal ids.
        String time = System.currentTimeMillis()+"";
        SoldaVioSdkPayModel soldaVioSdkPayModel = new SoldaVioSdkPayModel();
        soldaVioSdkPayModel.setProductId("com.test.001");//商品id
        soldaVioSdkPayModel.setOrderId(time);//游戏订单号
        soldaVioSdkPayModel.setChannel("1");// 渠道号（分包专用）
        soldaVioSdkPayModel.setExtraInfo("1");// 额外信息（CP透传参数）
        soldaVioSdkPayModel.setProductName("商品名称");
        soldaVioSdkPayModel.setProductDesc("商品描述");
        soldaVioSdkPayModel.setRoleId("1");
        soldaVioSdkPayModel.setRoleName("角色名");
        soldaVioSdkPayModel.setRoleLevel("1");
        soldaVioSdkPayModel.setServerId("1");
        soldaVioSdkPayModel.setServerName("区服名");
        soldaVioSdkPayModel.setVipLevel("0");
        soldaVioSdkPayModel.setPower("0");
        soldaVioSdkPayModel.setBalance("0");
        soldaVioSdkPayModel.setCurrency("0");
        // Like role submission, the call carries userId from the last login. Its result appears
        // only in the pay listener's log output.
        OKJOYSDK.getInstance().pay(this, userId, soldaVioSdkPayModel);
    }
    private void sdk_openUserCenter() {
        OKJOYSDK.getInstance().openUserCenter(this);
    }
    private void sdk_showRewardAd() {
        //CP传入游戏关卡数
        String stageNum = "1";
        // The stage number is passed as text and is fixed at "1" here.
        OKJOYSDK.getInstance().showRewardAd(this, stageNum);
    }
    private void sdk_showInterstitialAd() {
        //现版本会传入默认值“”，使用时，必须使用，备以后用
        String adName = "";
        OKJOYSDK.getInstance().showInterstitialAd(this, adName);
    }
    private void sdk_archivesUploadFile() {
        //TODO 测试时候需要自行写入存档文件。
        String archivesFilePath = "/storage/emulated/0/Android/data/soldavio/com.soldavio.okjoysdkdemo/active4220";
        //注意存档文件后缀名
        String archivesFileName = "test.txt";//存档文件名（CP需要替换为自己的）
        // Upload takes the directory path and the file name as two separate arguments. Its result
        // reaches only the log, through the upload listener.
        OKJOYSDK.getInstance().archivesUpLoadFile(this, archivesFilePath, archivesFileName);
    }
    private void sdk_archivesGetFile() {
        //TODO 测试时候需要自行把下载的存档复制给游戏参数，
        //游戏是否支持cdn下载
        boolean isOpenUseCdn = true;
        String archivesFilePath = "/storage/emulated/0/Android/data/soldavio/com.soldavio.okjoysdkdemo/test.txt";
        // Download takes one full file path plus the CDN flag, unlike upload's split directory and
        // name. On success the listener logs the local path it is given.
        OKJOYSDK.getInstance().archivesGetFile(this, isOpenUseCdn,archivesFilePath);
    }

    private void sdk_closeRightAgeFloatView() {
        // This close call, like the account-change close below, passes only the activity and has
        // no listener, so nothing here reports whether it took effect.
        OKJOYSDK.getInstance().closeRightAgeFloatDialog(this);
    }

    private void sdk_setAccountChangeClose() {
        // The second argument is fixed at true, so the button can only set this switch, never
        // reset it.
        OKJOYSDK.getInstance().setSdkAccountChangeClose(this, true);
    }

    private void sdk_submitGameProgress() {
        // Submits a progress label with an empty second argument. The outcome is reported only to
        // the log, by the game-progress listener.
        OKJOYSDK.getInstance().submitGameProgressPoint(this, "新手引导1", "");
    }
}
