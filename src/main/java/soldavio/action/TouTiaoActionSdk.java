/*
 * Bridges the ActionTracker callbacks to the com.bytedance.applog library by reflection, catching
 * and printing each lookup or invocation failure so the app keeps running without it. init builds
 * an InitConfig from manifest meta-data and the channel, starts AppLog with it and attaches a
 * dynamic-proxy OAID observer; eventText then accumulates a description of each successful call.
 * reportActivate sends that text once per instance through SoldaVioHelper.reportAd with tag "jrtt"
 * and code "0", triggered by activateApp, registerEvent or loginEvent, whichever comes first;
 * registration and payment send codes "1" and "2".
 */
package soldavio.action;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import soldavio.util.SoldaVioHelper;

public class TouTiaoActionSdk implements ActionTracker {

    /**
     * Grows as calls succeed: init sets it, activateApp and startApp each append a line, and
     * reportActivate may append the OAID before sending it.
     */
    public String eventText = "";

    /**
     * Stored by init; reportActivate, registerEvent and payEvent dereference it, so init must come
     * first.
     */
    public Application application;

    /**
     * Set once by reportActivate; later triggers send nothing more.
     */
    public boolean reported = false;

    /**
     * Written by the OAID observer proxy; empty until AppLog supplies a value.
     */
    public String oaid = "";

    /**
     * Casts arg to Application before the try, so a wrong type throws ClassCastException. The
     * channel joins the SOLDAVIO_PLATFORM meta-data and SoldaVioHelper.getChannel with an
     * underscore, e.g. "abc" and "42" give "abc_42".
     */
    @Override
    public void init(Object arg) {

        application = (Application) arg;

        Log.i("TouTiaoActionSDKReflect", "SoldaVioTouTiaoActionSDKReflect init is called");

        try {
            Class<?> initConfigCls = Class.forName("com.bytedance.applog.InitConfig");

            String okAdId = SoldaVioHelper.getChannel(application.getApplicationContext());
            String channel = String.format("%s_%s", SoldaVioHelper.getMetaDataString(application.getApplicationContext(), "SOLDAVIO_PLATFORM"), okAdId);
            String appId = SoldaVioHelper.getMetaDataString(application.getApplicationContext(), "TOU_TIAO_APP_ID");

            Log.i("TouTiaoActionSDKReflect", String.format("toutiao_appId = %s ，toutiao_channel = %s", appId, channel));

            // InitConfig is created through its (String, String) constructor, given appId first
            // and channel second.
            Constructor<?> cons = initConfigCls.getConstructor(String.class, String.class);
            Object initConfig = cons.newInstance(appId, channel);

            // The configuration is fixed: URI config 0, play on, A/B off, auto start on; all four
            // setters must exist, or the method stops here before AppLog.init.
            Method setUriConfig = initConfigCls.getMethod("setUriConfig", int.class);
            setUriConfig.invoke(initConfig, 0);

            Method setEnablePlay = initConfigCls.getMethod("setEnablePlay", boolean.class);
            setEnablePlay.invoke(initConfig, true);

            Method setAbEnable = initConfigCls.getMethod("setAbEnable", boolean.class);
            setAbEnable.invoke(initConfig, false);

            Method setAutoStart = initConfigCls.getMethod("setAutoStart", boolean.class);
            setAutoStart.invoke(initConfig, true);

            //初始化appLog
            Class<?> app_logClassCls = Class.forName("com.bytedance.applog.AppLog");
            // AppLog.init is static, hence the null receiver; it must succeed before the observer
            // is attached and eventText is set.
            Method init = app_logClassCls.getDeclaredMethod("init", Context.class, initConfigCls);
            init.invoke(null, application.getApplicationContext(), initConfig);

            Class<?> oaidObserverCls = Class.forName("com.bytedance.applog.IOaidObserver");
            // IOaidObserver is implemented at runtime; calls that do not carry exactly one
            // argument return null without reading anything.
            Object oaidObserver = Proxy.newProxyInstance(TouTiaoActionSdk.class.getClassLoader(), new Class[]{oaidObserverCls}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, NoSuchFieldException {

                    if (args.length != 1) {
                        return null;
                    }

                    Object oaidObj = args[0];

                    // The OAID is read from the argument's field named id, looked up with
                    // getField, which finds only public fields, and cast to String.
                    oaidObj.getClass().getField("id").setAccessible(true);
                    oaid = (String) oaidObj.getClass().getField("id").get(oaidObj);

                    if (TextUtils.isEmpty(oaid)) {
                        Log.i("TouTiaoActionSDKReflect", "invoke: currentOaidValue is empty");
                    }
                    else {
                        Log.i("TouTiaoActionSDKReflect", "invoke: currentOaidValue = " + oaid);
                    }

                    return null;
                }
            });

            // setOaidObserver is invoked on a new AppLog instance from newInstance, which needs an
            // accessible no-argument constructor; a failure here is caught below and leaves
            // eventText unchanged.
            Method setOaidObserver = app_logClassCls.getDeclaredMethod("setOaidObserver", oaidObserverCls);
            setOaidObserver.invoke(app_logClassCls.newInstance(), oaidObserver);

            // Reached only after every step above succeeded; on any failure eventText keeps its
            // earlier value.
            eventText = String.format("AppLog.init(application.getApplicationContext(), config=InitConfig(appId=%s, channel=%s));", appId, channel);
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
            // Only the missing-class case logs a message besides the stack trace.
            Log.i("TouTiaoActionSDKReflect", "SoldaVioTouTiaoActionSDKReflect there is no com.bytedance.applog.InitConfig exist");
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (InstantiationException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the id unchanged to the static AppLog.setUserUniqueID; this tracker keeps no copy of
     * it.
     */
    @Override
    public void setUserUniqueId(String arg) {

        try {

            Log.i("TouTiaoActionSDKReflect", "setUserUniqueID is called");

            Class<?> app_logInitCls = Class.forName("com.bytedance.applog.AppLog");
            Method setUserUniqueID = app_logInitCls.getDeclaredMethod("setUserUniqueID", String.class);
            setUserUniqueID.invoke(null, arg);
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the "active_app" event and appends it to eventText before the one-time report, so the
     * report includes it; if the event call fails, no report is sent from here and it waits for
     * register or login.
     */
    @Override
    public void activateApp(Activity activity) {

        try {
            Log.i("TouTiaoActionSDKReflect", "SoldaVioTouTiaoActionSDKReflect activateApp is called");

            Class<?> app_logCls = Class.forName("com.bytedance.applog.AppLog");
            Method app_logOnEvent = app_logCls.getDeclaredMethod("onEventV3", String.class);
            app_logOnEvent.invoke(null, "active_app");

            eventText = String.format("%s\nAppLog.onEventV3(\"active_app\");", eventText);

            reportActivate();
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a "startApp" event; its appended line reaches a report only if startApp runs before
     * reportActivate.
     */
    @Override
    public void startApp(Activity activity) {

        try {
            Log.i("TouTiaoActionSDKReflect", "SoldaVioTouTiaoActionSDKReflect startApp is called");

            Class<?> app_logCls = Class.forName("com.bytedance.applog.AppLog");
            Method app_logOnEvent = app_logCls.getDeclaredMethod("onEventV3", String.class);
            app_logOnEvent.invoke(null, "startApp");

            eventText = String.format("%s\nAppLog.onEventV3(\"startApp\");", eventText);
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the pending activation report first, then the registration event; the code "1" report
     * is sent only when onEventRegister succeeded.
     */
    @Override
    public void registerEvent(Activity activity) {

        reportActivate();

        try {

            Log.i("TouTiaoActionSDKReflect", "SoldaVioTouTiaoActionSDKReflect registerEvent is called");

            Class<?> gameReportHelperCls = Class.forName("com.bytedance.applog.GameReportHelper");
            Method gameReportHelperOnEvent = gameReportHelperCls.getDeclaredMethod("onEventRegister", String.class, boolean.class);
            // The arguments are fixed, so every registration reports "selnelix" and true.
            gameReportHelperOnEvent.invoke(null, "selnelix", true);

            SoldaVioHelper.reportAd(application.getApplicationContext(), "jrtt", "1", "GameReportHelper.onEventRegister(\"selnelix\", true)", null);
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loginEvent(Activity activity) {
        reportActivate();
    }

    /**
     * Parses arg as an int; empty, null or non-integer text leaves 0, and the purchase is still
     * sent. For "30", the event gets 1 as its fourth argument and 30 as its last, and the report
     * text ends with "value=30);".
     */
    @Override
    public void payEvent(String arg) {

        try {
            Log.i("TouTiaoActionSDKReflect", "SoldaVioTouTiaoActionSDKReflect payEvent is called");

            int price = 0;
            try {

                if (!TextUtils.isEmpty(arg)) {
                    price = Integer.parseInt(arg);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            Class<?> gameReportHelperCls = Class.forName("com.bytedance.applog.GameReportHelper");
            // The eight-parameter signature must match exactly, with int and boolean as primitive
            // types; every String argument is passed as null.
            Method onEventPurchaseMethod = gameReportHelperCls.getDeclaredMethod("onEventPurchase", String.class, String.class, String.class, int.class, String.class, String.class, boolean.class, int.class);
            onEventPurchaseMethod.invoke(null, null, null, null, 1, null, null, true, price);

            String payText = String.format("GameReportHelper.onEventPurchase(null, null, null, 1, null, null, true, value=%s);", price);

            SoldaVioHelper.reportAd(application.getApplicationContext(), "jrtt", "2", payText, null);
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * AppLog.onResume is declared with a Context parameter, and the Activity is passed as that
     * Context; onPause does the same with AppLog.onPause.
     */
    @Override
    public void onResume(Activity activity) {

        try {

            Log.i("TouTiaoActionSDKReflect", "onResume is called");

            Class<?> app_logClassCls = Class.forName("com.bytedance.applog.AppLog");
            Method onResume = app_logClassCls.getDeclaredMethod("onResume", Context.class);
            onResume.invoke(null, activity);
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause(Activity activity) {

        try {

            Log.i("TouTiaoActionSDKReflect", "onPause is called");

            Class<?> app_logClassCls = Class.forName("com.bytedance.applog.AppLog");
            Method onPause = app_logClassCls.getDeclaredMethod("onPause", Context.class);
            onPause.invoke(null, activity);
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * This tracker does nothing on stop.
     */
    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Synchronized so the check-then-set of reported lets only one caller send the report; a
     * non-empty OAID is appended first, e.g. text "A" with oaid "x1" becomes "A, ttOaid=x1".
     */
    public final synchronized void reportActivate()
    {
        if (!reported) {
            reported = true;

            if (!TextUtils.isEmpty(oaid))
                eventText = String.format("%s, ttOaid=%s", eventText, oaid);

            SoldaVioHelper.reportAd(application.getApplicationContext(), "jrtt", "0", eventText, null);
        }
    }
}
