/*
 * Forwards app events to the com.baidu.mobads.action.BaiduAction SDK, calling every SDK method by
 * reflection, so the class compiles without that SDK and a class or method not found at runtime
 * only prints a stack trace. init must run first: it stores the Application and builds
 * initDescription, which reportFeedOnce sends once to SoldaVioHelper.reportAd under "baidufeed"
 * with code "0". Whichever of activateApp, registerEvent or loginEvent comes first triggers that
 * report. registerEvent and payEvent then report codes "1" and "2", and payEvent needs the
 * Activity stored by startApp.
 */
package soldavio.action;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import soldavio.util.SoldaVioHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduActionTracker implements ActionTracker{

    /**
     * Set by init and dereferenced by reportFeedOnce and payEvent, so calling those before init
     * throws a NullPointerException.
     */
    public Application application;
    /**
     * Set only by startApp; payEvent passes it to SoldaVioHelper.getBaiduWeight.
     */
    public Activity activity;

    /**
     * 是否已上报过初始化日志
     */
    public boolean initialized = false;

    /**
     * 记录百度初始化日志
     */
    public String initDescription = "";

    /**
     * The cast means a non-Application argument throws ClassCastException. The set ID goes through
     * Long.parseLong, and a NumberFormatException from it is not caught, so it reaches the caller.
     * The SDK calls run in order setPrintLog(true), init, setActivateInterval(context, 7),
     * setPrivacyStatus(1); if one throws, the rest are skipped and initDescription keeps its
     * initial value.
     */
    @Override
    public void init(final Object application) {
        this.application = (Application) application;

        Log.i("OkBaiDuActionSDK", "OkBaiDuActionSDK init is called");

        try {
            final String baiDuActionSetID = SoldaVioHelper.getMetaDataString(this.application,
                    "BAIDU_ACTION_SET_ID");
            final String baiDuSecretKey = SoldaVioHelper.getMetaDataString(this.application,
                    "BAIDU_SECRET_KEY");
            Log.i("OkBaiDuActionSDK", "baiDuActionSetID" + "=" + baiDuActionSetID + "," + "baiDuSecretKey" + "=" + "***");

            Class<?> baiduActionCls = Class.forName("com.baidu.mobads.action.BaiduAction");

            Method printLog = baiduActionCls.getDeclaredMethod("setPrintLog", Boolean.TYPE);
            printLog.invoke(null, true);
            Method initMethod = baiduActionCls.getDeclaredMethod("init", Context.class, long.class, String.class);
            initMethod.invoke(null, this.application.getApplicationContext(), Long.parseLong(baiDuActionSetID), baiDuSecretKey);
            Method setActivateInterval = baiduActionCls.getDeclaredMethod("setActivateInterval", Context.class, int.class);
            setActivateInterval.invoke(null, this.application, 7);
            Method setPrivacyStatus = baiduActionCls.getDeclaredMethod("setPrivacyStatus", int.class);
            setPrivacyStatus.invoke(null, 1);

            // Written only after every SDK call returned, so after a failed init reportFeedOnce
            // sends the initial value.
            this.initDescription = String.format(" BaiduAction.init(application," +
                            "baiDuActionSetID=%s,baiDuSecretKey=%s)",
                    baiDuActionSetID, baiDuSecretKey);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The synchronized check-and-set lets only one caller through per instance, even with
     * concurrent callers. The flag is set before reportAd, so a report that throws is never
     * retried.
     */
    public final synchronized void reportFeedOnce() {
        // 初始化日志只上报一次
        if (!this.initialized) {
            this.initialized = true;
            SoldaVioHelper.reportAd(this.application.getApplicationContext(), "baidufeed",
                    "0", this.initDescription, null);
        }
    }

    /**
     * Hands the three arguments unchanged to the SDK's static onRequestPermissionsResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        try {
            Log.i("dev-test","OkBaiDuActionSDK onRequestPermissionsResult is called");

            Class<?> baiduActionCls = Class.forName("com.baidu.mobads.action.BaiduAction");
            Method onRequestPermissionsResultMethod = baiduActionCls.getDeclaredMethod("onRequestPermissionsResult", int.class, String[].class, int[].class);
            onRequestPermissionsResultMethod.invoke(null, requestCode, permissions, grantResults);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only stores the Activity; no SDK action is logged here, unlike GdtActionTracker.startApp.
     */
    @Override
    public void startApp(final Activity activity) {
        this.activity = activity;

        Log.i("OkBaiDuActionSDK", "OkBaiDuActionSDK startApp is called");

    }

    @Override
    public void setUserUniqueId(String gameId) {
        Log.i("dev-test","OkBaiDuActionSDK" + " setUserUniqueID is called,"
                + " but It do nothing");
    }

    /**
     * Makes no SDK call; its only effect is the once-only init report.
     */
    @Override
    public void activateApp(final Activity activity) {
        Log.i("OkBaiDuActionSDK", "OkBaiDuActionSDK activateApp is called, but" +
                " do nothing");

        this.reportFeedOnce();
    }

    /**
     * Skips empty input and the exact string "0"; "00" still passes and logs zero. Other input
     * must parse as an int, or the uncaught NumberFormatException reaches the caller. The value is
     * amount × 100 × the weight, e.g. "12" gives 1200 × weight. The int product overflows for
     * amounts above 21474836. Code "2" is reported only after the PURCHASE call returns.
     */
    @Override
    public void payEvent(final String orderAmount) {
        Log.i("OkBaiDuActionSDK", "OkBaiDuActionSDK payEvent is called");

        try {
            if (!TextUtils.isEmpty(orderAmount) && !orderAmount.equals("0")) {
                int orderBaiduMoney = Integer.parseInt(orderAmount);

                JSONObject actionParam = new JSONObject();
                actionParam.put("value", (orderBaiduMoney * 100) * SoldaVioHelper.getBaiduWeight(activity));
                Class<?> baiduActionCls = Class.forName("com.baidu.mobads.action.BaiduAction");
                Method actionLog = baiduActionCls.getDeclaredMethod("logAction", String.class, JSONObject.class);
                actionLog.invoke(null, "PURCHASE", actionParam);
                String description = String.format(" BaiduAction.logAction(ActionType.PURCHASE," +
                        "actionParam=%s)", actionParam.toString());
                SoldaVioHelper.reportAd(this.application.getApplicationContext(),
                        "baidufeed", "2", description, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(final Activity activity) {
        Log.i("OkBaiDuActionSDK", "OkBaiDuActionSDK onPause is called, but It do nothing");
    }

    @Override
    public void onResume(final Activity activity) {
        Log.i("OkBaiDuActionSDK", "OkBaiDuActionSDK onResume is called");
    }

    /**
     * Empty, so stop events are not forwarded.
     */
    @Override
    public void onStop(final Activity activity) {
    }

    /**
     * Sends the init record before the REGISTER action, so it goes out even if the SDK call fails.
     * Unlike the other reports, this one passes the Activity, not the application context, to
     * reportAd.
     */
    @Override
    public void registerEvent(final Activity activity) {

        this.reportFeedOnce();

        try {
            Log.i("OkBaiDuActionSDK", "OkBaiDuActionSDK registerEvent is called");
            Class<?> baiduActionCls = Class.forName("com.baidu.mobads.action.BaiduAction");
            Method actionLog = baiduActionCls.getDeclaredMethod("logAction", String.class);
            actionLog.invoke(null, "REGISTER");
            SoldaVioHelper.reportAd(activity, "baidufeed", "1", "BaiduAction.logAction" +
                    "(ActionType.REGISTER)", null);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the init record, then logs LOGIN with the SDK; the login itself produces no reportAd
     * record.
     */
    @Override
    public void loginEvent(final Activity activity) {
        this.reportFeedOnce();

        try {
            Log.i("OkBaiDuActionSDK", "OkBaiDuActionSDK loginEvent is called");
            Class<?> baiduActionCls = Class.forName("com.baidu.mobads.action.BaiduAction");
            Method actionLog = baiduActionCls.getDeclaredMethod("logAction", String.class);
            actionLog.invoke(null, "LOGIN");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }
}
