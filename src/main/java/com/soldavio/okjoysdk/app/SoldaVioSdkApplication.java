/*
 * Application subclass that stores the application context in a static field and gives each
 * non-main process its own WebView data directory. It initializes the Unicorn customer-service SDK
 * unless that SDK reports it is already initialized. It then picks an ad-conversion tracker named
 * by manifest meta-data. The tracker is kept in a static field for later use and stays null when
 * the meta-data is empty or names no known tracker.
 */
package com.soldavio.okjoysdk.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;

import soldavio.action.ActionTracker;
import soldavio.action.BaiduActionTracker;
import soldavio.action.GdtActionTracker;
import soldavio.action.KuaiShouActionSdk;
import soldavio.action.TouTiaoActionSdk;
import soldavio.action.UcActionSdk;
import soldavio.consult.ConsultImageLoader;
import soldavio.util.SoldaVioHelper;

public class SoldaVioSdkApplication extends Application {
    public static final String TAG = "SoldaVioSdkApplication";

    /**
     * Null until onCreate runs, so getAppContext returns null when called during attachBaseContext
     * or earlier.
     */
    public static Context mAppContext;

    public static ActionTracker commonAdApi;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "SoldaVioSdkApplication onCreate");

        mAppContext = getApplicationContext();
        // From Android 9 on, processes of one app may not share a WebView data directory. Every
        // process whose name differs from the package name therefore gets its process name as a
        // suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        if (SoldaVioHelper.debugEnabled) {
            String sdkInitTips ="调用七鱼客服SDK初始化";
            Log.i("soldavio_sdk_log", sdkInitTips);
        }


        // 不要重复初始化 七鱼客服

        if (Unicorn.isInit()) {
            String qiYuoInit = "七鱼客服已初始化，无需重复初始化";
            SoldaVioHelper.logDebug(qiYuoInit);
        } else {
            YSFOptions options = new YSFOptions();
            options.statusBarNotificationConfig = new StatusBarNotificationConfig();
            Unicorn.init(this, "YOUR_QIYU_APP_KEY", options, new ConsultImageLoader());
        }

        // The matching below is exact and case-sensitive: "OkGDTActionSDK" selects
        // GdtActionTracker, while "okgdtactionsdk" selects none and leaves commonAdApi null.
        String adSdkName = SoldaVioHelper.getMetaDataString(this, "OK_ADSDK_NAME");

        if (!TextUtils.isEmpty(adSdkName)) {

            Log.d(TAG, "AdSdkName: " + adSdkName);

            if (adSdkName.equals("OkBaiDuActionSDK")) {

                commonAdApi = new BaiduActionTracker();
            } else if (adSdkName.equals("OkGDTActionSDK")) {

                commonAdApi = new GdtActionTracker();
            } else if (adSdkName.equals("OkKuaiShouActionSDK")) {

                commonAdApi = new KuaiShouActionSdk();

            } else if (adSdkName.equals("OkUCActionSDK")) {

                commonAdApi = new UcActionSdk();

            } else if (adSdkName.equals("TouTiaoActionSDK")) {

                commonAdApi = new TouTiaoActionSdk();

            }

            // init is called before startApp, so the tracker is set up before it records the app
            // start.
            if (commonAdApi != null) {
                commonAdApi.init(this);
                // No activity exists yet while the application starts.
                commonAdApi.startApp(null);
            }
        }
    }

    public static Context getAppContext() {
        return mAppContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.d(TAG, "SoldaVioSdkApplication attachBaseContext");
    }
}
