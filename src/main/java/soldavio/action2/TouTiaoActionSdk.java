/*
 * Forwards app lifecycle, registration and payment callbacks to the analytics classes under
 * com.bytedance.applog, reaching every class and method through reflection. init must run first:
 * it stores the Application that every later reportAd call reads, configures and starts AppLog,
 * registers an OAID observer and seeds the log text. onActivate, onRegister and onStop each call
 * report, which sends that log once per instance with any OAID the observer captured. onRegister
 * and onPay also send their own reports with type codes 1 and 2. The checked reflection exceptions
 * are caught and printed, so a missing class or method skips the rest of that call.
 */
package soldavio.action2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import soldavio.util.SoldaVioHelper;

public class TouTiaoActionSdk implements NoticeFetchCallback {
    /**
     * Set by init; report, onPay and onRegister all read its application context, so calling them
     * before init throws a NullPointerException.
     */
    public Application application;
    /**
     * Install report text: init replaces it with a description of the init call, onAppStart and
     * onActivate each append a line, and report appends the OAID before sending.
     */
    public String log="";
    /**
     * Latch that limits report to one send per instance; nothing in this class resets it.
     */
    public boolean reported = false;
    /**
     * Filled only by the observer proxy registered in init; while it is empty, report leaves out
     * the ttOaid suffix.
     */
    public String oaid="";

    public void init(Object application) {
        this.application = (Application) application;
        Log.i("TouTiaoActionSDKReflect", "SoldaVioTouTiaoActionSDKReflect init is called");

        try {
            String channel;

            Class<?> aClass = Class.forName("com.bytedance.applog.InitConfig");
            String okAdId = SoldaVioHelper.getAdId(this.application.getApplicationContext());
            // This local shadows the oaid field; the field is set only later, by the observer
            // callback.
            String oaid = SoldaVioHelper.getOaid(this.application.getApplicationContext());
            // The channel is the OAID and the ad id joined by an underscore, e.g. OAID "abc" and
            // ad id "7" give "abc_7".
            channel = String.format("%s_%s",oaid,okAdId);
            String appId = SoldaVioHelper.getMetaDataString(this.application.getApplicationContext(), "TOU_TIAO_APP_ID");
            Log.i("TouTiaoActionSDKReflect", String.format("toutiao_appId = %s ，toutiao_channel = %s",appId,channel));


            // Built through the (String, String) constructor; if that constructor is absent, the
            // NoSuchMethodException skips AppLog.init and everything after it.
            Object initConfig = aClass.getConstructor(String.class, String.class).newInstance(appId, channel);

            // All four setters act on the same config object before it is handed to AppLog.init,
            // so they must stay ahead of the init call.
            Method uriConfig = aClass.getMethod("setUriConfig", int.class);
            uriConfig.invoke(initConfig, 0);
            Method enablePlay = aClass.getMethod("setEnablePlay", boolean.class);
            enablePlay.invoke(initConfig, true);
            Method enableAbTest = aClass.getMethod("setAbEnable", boolean.class);
            enableAbTest.invoke(initConfig, false);
            Method setAutoStart = aClass.getMethod("setAutoStart", boolean.class);
            setAutoStart.invoke(initConfig, true); // 设置在启动后自动开启SDK

            // 初始化
            Class<?> appLog = Class.forName("com.bytedance.applog.AppLog");
            // The null receiver on invoke means init is called statically, with the application
            // context rather than an Activity.
            Method init = appLog.getDeclaredMethod("init", Context.class, aClass);
            init.invoke(null, this.application.getApplicationContext(), initConfig);

            Class<?> oaidObserver = Class.forName("com.bytedance.applog.IOaidObserver");
            // The handler does not check which interface method was called; any single-argument
            // call is taken as the OAID result.
            Object newProxyInstance = Proxy.newProxyInstance(TouTiaoActionSdk.class.getClassLoader(), new Class[]{oaidObserver}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, NoSuchFieldException {
                    if (args.length!=1){
                        return null;
                    }
                    Object object=args[0];

                    // The OAID is read from a public field named id on the callback argument; if
                    // that field is missing, NoSuchFieldException propagates out of the handler.
                    object.getClass().getField("id").setAccessible(true);
                    TouTiaoActionSdk.this.oaid = (java.lang.String) object.getClass().getField("id").get(object);
                    if(TextUtils.isEmpty(TouTiaoActionSdk.this.oaid)) {
                        Log.i("TouTiaoActionSDKReflect", "invoke: currentOaidValue is empty" );
                    } else {
                        Log.i("TouTiaoActionSDKReflect", "invoke: currentOaidValue = " + TouTiaoActionSdk.this.oaid );
                    }
                    return null;
                }
            });

            Method setOaidObserver = appLog.getDeclaredMethod("setOaidObserver" , oaidObserver);
            // setOaidObserver is invoked on a fresh instance made with the no-argument
            // constructor; if that constructor is not usable, the InstantiationException or
            // IllegalAccessException is caught below.
            Object courseLogInstance = appLog.newInstance();
            setOaidObserver.invoke(courseLogInstance,newProxyInstance);

            // Reached only when every step above succeeded; after a caught exception, log keeps
            // its previous value.
            log = String.format("AppLog.init(application.getApplicationContext(), config=InitConfig(appId=%s, channel=%s));",appId,channel);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.i("TouTiaoActionSDKReflect", "SoldaVioTouTiaoActionSDKReflect there is no com.bytedance.applog.InitConfig exist");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    /**
     * synchronized together with the reported flag keeps concurrent callers such as onActivate and
     * onStop to a single send. The flag is set before reportAd runs, so a failed send is not
     * retried. Example: log "X" with oaid "o1" is sent as "X, ttOaid=o1".
     */
    public final synchronized void report(){
        if (!reported){
            reported = true;
            if (! TextUtils.isEmpty(oaid)){
                log = String.format("%s, ttOaid=%s",log,oaid);
            }
            // Type code 0 marks the install report; onRegister uses 1 and onPay uses 2, all under
            // the tag "jrtt".
            SoldaVioHelper.reportAd(this.application.getApplicationContext(),"jrtt","0",log,null);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    /**
     * Sends the event named startApp; the log line is appended only if that invoke succeeded.
     */
    public void onAppStart(Activity activity) {
        try {
            Log.i("TouTiaoActionSDKReflect", "SoldaVioTouTiaoActionSDKReflect startApp is called");
            Class<?> aClass = Class.forName("com.bytedance.applog.AppLog");
            Method startApp = aClass.getDeclaredMethod("onEventV3", String.class);
            startApp.invoke(null, "startApp");
            log = String.format("%s\n" + "AppLog.onEventV3(\"active_app\");",log);

        } catch ( ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * role_id is passed straight to the static setUserUniqueID without a null or empty check.
     */
    public void setUserUniqueId(String role_id) {
        try {

            Log.i("TouTiaoActionSDKReflect", "setUserUniqueID is called");
            Class<?> aClass = Class.forName("com.bytedance.applog.AppLog");
            Method setUserUniqueID = aClass.getDeclaredMethod("setUserUniqueID", String.class);
            setUserUniqueID.invoke(null, role_id);

        }   catch ( ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * The event is sent before report so that the install report includes this line; report sits
     * inside the try, so a missing AppLog class skips the report too.
     */
    public void onActivate(final Activity activity) {
        try {
            Log.i("TouTiaoActionSDKReflect", "SoldaVioTouTiaoActionSDKReflect activateApp is called");
            Class<?> aClass = Class.forName("com.bytedance.applog.AppLog");
            Method activeEvent = aClass.getDeclaredMethod("onEventV3", String.class);
            activeEvent.invoke(null, "active_app");
            log = String.format("%s\n" + "AppLog.onEventV3(\"active_app\");",log);
            report();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null, empty or non-numeric value, or one outside int range, leaves price at 0 and the
     * purchase is still sent. For example, "12" gives 12 and "12.5" gives 0.
     */
    public void onPay(String value) {
        try {
            Log.i("TouTiaoActionSDKReflect", "SoldaVioTouTiaoActionSDKReflect payEvent is called");
            int price=0;
            try {
                if (!TextUtils.isEmpty(value)){
                    price=Integer.parseInt(value);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            Class<?> aClass = Class.forName("com.bytedance.applog.GameReportHelper");
            Method onEventPurChase = aClass.getDeclaredMethod("onEventPurchase", String.class, String.class, String.class, int.class,
                    String.class, String.class, boolean.class, int.class);
            // Static call: the five string arguments are null, the count is 1, the success flag is
            // true and the parsed price is the amount.
            onEventPurChase.invoke(null,null,
                    null,
                    null,
                    1, // 数量
                    null,
                    null,
                    true,
                    price);
            // This local shadows the log field, so payments never change the install report text.
            String log = String.format("GameReportHelper.onEventPurchase(null, null, null, 1, null, null, true, value=%s);",price);
            SoldaVioHelper.reportAd(this.application.getApplicationContext(),"jrtt","2",log,null);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * The Activity itself is passed as the Context argument of the static onPause.
     */
    public void onPause(Activity activity) {
        try {
            Log.i("TouTiaoActionSDKReflect", "onPause is called");
            Class<?> aClass = Class.forName("com.bytedance.applog.AppLog");
            Method pause = aClass.getDeclaredMethod("onPause", Context.class);
            pause.invoke(null, activity);


        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors onPause, passing the Activity as the Context of the static onResume.
     */
    public void onResume(Activity activity) {
        try {
            Log.i("TouTiaoActionSDKReflect", "onResume is called");
            Class<?> aClass = Class.forName("com.bytedance.applog.AppLog");
            Method resume = aClass.getDeclaredMethod("onResume", Context.class);
            resume.invoke(null, activity);

        } catch ( ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public void onExit(Activity activity) { }

    /**
     * report runs outside the try, before the registration event, so the install report (type 0)
     * goes out first and is sent even when the event call fails.
     */
    public void onRegister(Activity activity) {
        report();
        try {
            Log.i("TouTiaoActionSDKReflect", "SoldaVioTouTiaoActionSDKReflect registerEvent is called");
            Class<?> aClass = Class.forName("com.bytedance.applog.GameReportHelper");
            Method onEventRegister = aClass.getDeclaredMethod("onEventRegister", String.class, boolean.class);
            onEventRegister.invoke(null, "selnelix", true);
            SoldaVioHelper.reportAd(this.application.getApplicationContext(),"jrtt","1","GameReportHelper.onEventRegister(\"selnelix\", true)",null);

        } catch ( ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stopping also triggers report, so the install report is sent even when onActivate never ran.
     */
    public void onStop(Activity activity) {
        this.report();
    }
}
