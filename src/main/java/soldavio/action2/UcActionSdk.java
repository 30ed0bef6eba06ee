/*
 * Forwards app events to the SDK under com.gism.sdk through reflection; the checked reflection
 * exceptions are caught and printed. init stores the Application, builds a GismConfig from
 * manifest metadata and the ad id, starts GismSDK, asks for the OAID through a proxy callback and
 * seeds the log text. report sends that log once, with the OAID appended when known, under tag
 * "uc" and type 0; onActivate, onRegister and onStop call it. onRegister and onPay also send their
 * own reports with types 1 and 2. onAppStart, setUserUniqueId, onPause and onResume only write a
 * log line.
 */
package soldavio.action2;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import soldavio.util.SoldaVioHelper;

public class UcActionSdk implements NoticeFetchCallback {
    /**
     * Set by init; report, onPay and onRegister dereference it, so init must run first.
     */
    public Application application;
    /**
     * Install report text: init sets it, onActivate appends a line and report appends the OAID
     * before sending.
     */
    public String log="";
    /**
     * Latch limiting report to one send per instance; nothing here resets it.
     */
    public boolean reported = false;
    /**
     * Set only by the getOaid callback proxy; while it is empty, report omits the ucOaid suffix.
     */
    public String oaid="";

    public void init(Object application) {
        Log.i("SoldaVioUCActionSDKReflect", "init: call");
        this.application = (Application) application;

        String ucAdAppId = SoldaVioHelper.getMetaDataString(this.application.getApplicationContext(), "UC_AD_APP_ID");
        String ucAdAppName = SoldaVioHelper.getMetaDataString(this.application.getApplicationContext(), "UC_AD_APP_NAME");
        // 渠道名称
        String okAdId = SoldaVioHelper.getAdId(this.application.getApplicationContext());


        try {
            Class<?> gismConfigCls = Class.forName("com.gism.sdk.GismConfig");
            // newBuilder is static and takes the Application itself. The setters below are found
            // on the builder's runtime class, and their return values are ignored, so each must
            // change the builder in place for build to see the values.
            Method newBuilder = gismConfigCls.getDeclaredMethod("newBuilder", Application.class);
            Object builder = newBuilder.invoke(null, this.application);

            Method method = builder.getClass().getDeclaredMethod("appID", String.class);
            method.invoke(builder, ucAdAppId);

            Method appName = builder.getClass().getDeclaredMethod("appName", String.class);
            appName.invoke(builder, ucAdAppName);

            Method appChannel = builder.getClass().getDeclaredMethod("appChannel", String.class);
            appChannel.invoke(builder, okAdId);

            Method build = builder.getClass().getDeclaredMethod("build");
            Object config = build.invoke(builder);

            Class<?> gismSDKCls = Class.forName("com.gism.sdk.GismSDK");
            // init is looked up with GismConfig as its declared parameter type and is called
            // statically with the built config.
            Method initSdk = gismSDKCls.getDeclaredMethod("init", gismConfigCls);
            initSdk.invoke(null, config);

            Class<?> onOaidGetCallback = Class.forName("com.gism.sdk.callback.onOaidGetCallback");
            // Any single-argument call on the proxy is taken as the OAID and cast to String; a
            // non-String argument throws ClassCastException out of the handler.
            Object newProxyInstance = Proxy.newProxyInstance(UcActionSdk.class.getClassLoader(), new Class[]{onOaidGetCallback}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (args.length!=1) {
                        return null;
                    }
                    oaid = (String) args[0];
                    if(TextUtils.isEmpty(oaid)) {
                        Log.i("SoldaVioUCActionSDKReflect", "invoke: currentOaidValue is empty" );
                    } else {
                        Log.i("SoldaVioUCActionSDKReflect", "invoke: currentOaidValue = " + oaid );
                    }
                    return null;
                }
            });


            // report includes the OAID only if this callback has set oaid by the time report runs.
            Method getOaid = gismSDKCls.getDeclaredMethod("getOaid", onOaidGetCallback);
            getOaid.invoke(null, newProxyInstance);

            // Reached only if every reflective step succeeded; otherwise log keeps its previous
            // value.
            log = String.format("GismSDK.init(GismConfig.newBuilder(application).appID(ucAdAppId=%s).appName(ucAdAppName=%s).appChannel(okAdId=%s).build());",
                    ucAdAppId,ucAdAppName,okAdId);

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
     * Same once-only rule as the other tracker. Example: log "X" with oaid "o1" is sent as "X,
     * ucOaid=o1"; the flag is set before sending, so a failed send is not retried.
     */
    public final synchronized void report(){
        if (!reported){
            reported = true;
            if (! TextUtils.isEmpty(oaid)){
                log = String.format("%s, ucOaid=%s",log,oaid);
            }
            SoldaVioHelper.reportAd(this.application.getApplicationContext(),"uc","0",log,null);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onAppStart(Activity activity) {
        Log.i("SoldaVioUCActionSDKReflect", "startApp: call");
    }

    public void setUserUniqueId(String role_id) {
        Log.i("SoldaVioUCActionSDKReflect", "setUserUniqueID: call");
    }

    public void onActivate(Activity activity) {
        try {
            Log.i("SoldaVioUCActionSDKReflect", "activateApp: call");

            // onLaunchApp is called statically, then the line is appended and report runs, all
            // inside the try.
            Class<?> gismSDK = Class.forName("com.gism.sdk.GismSDK");
            Method activeEvent = gismSDK.getDeclaredMethod("onLaunchApp");
            activeEvent.invoke(null);
            log = String.format("%s\n" + "GismSDK.onLaunchApp();",log);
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

    public void onPay(String value) {
        try {
            Log.i("SoldaVioUCActionSDKReflect", "payEvent: GismSDK onEvent onPayEvent , price -> " + value);

            // A null, empty, non-numeric or out-of-range value leaves price at 0 and the payment
            // is still sent.
            int price=0;
            try {
                if (!TextUtils.isEmpty(value)){
                    price=Integer.parseInt(value);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Passes the Application itself here, where init passes its application context.
            String okAdId = SoldaVioHelper.getAdId(this.application);
            Class<?> gismSDK = Class.forName("com.gism.sdk.GismSDK");
            Class<?> iGismEvent = Class.forName("com.gism.sdk.event.IGismEvent");

            Class<?> gismEventBuilder = Class.forName("com.gism.sdk.GismEventBuilder");
            Method onPayEvent = gismEventBuilder.getDeclaredMethod("onPayEvent");
            Object builder = onPayEvent.invoke(null);


            // getMethod finds only public methods, inherited ones included, on the builder's
            // runtime class.
            Method isPaySuccess = builder.getClass().getMethod("isPaySuccess", boolean.class);
            isPaySuccess.invoke(builder, true);

            Method payAmount = builder.getClass().getMethod("payAmount", float.class);
            // The int price becomes a float through its decimal string, e.g. 99 becomes 99.0f.
            payAmount.invoke(builder, Float.parseFloat(String.valueOf(price)));

            Method payChannelName = builder.getClass().getMethod("payChannelName", String.class);
            payChannelName.invoke(builder, okAdId);

            Method build = builder.getClass().getMethod("build");
            Object invoke = build.invoke(builder);

            Method payEvent = gismSDK.getDeclaredMethod("onEvent", iGismEvent);
            payEvent.invoke(null, invoke);
            // This local shadows the log field, so payments never change the install report text.
            String log = String.format("GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true).payAmount(value=%s).payChannelName(okAdId=%s).build());",price,okAdId);
            SoldaVioHelper.reportAd(this.application.getApplicationContext(),"uc","2",log,null);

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

    public void onPause(Activity activity) {
        Log.i("SoldaVioUCActionSDKReflect", "onPause: call");
    }

    public void onResume(Activity activity) {
        Log.i("SoldaVioUCActionSDKReflect", "onResume: call");
    }

    /**
     * Calls the static onExitApp and writes nothing to log.
     */
    public void onExit(Activity activity) {
        try {
            Class<?> gismSDK = Class.forName("com.gism.sdk.GismSDK");
            Method pause = gismSDK.getDeclaredMethod("onExitApp");
            pause.invoke(null);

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

    public void onRegister(Activity activity) {
        // report runs outside the try, before the registration event, so the install report (type
        // 0) precedes the registration report (type 1) and is sent even if the event fails.
        report();
        try {

            Log.i("SoldaVioUCActionSDKReflect", "registerEvent:GismSDK onEvent onRegisterEvent ");

            Class<?> gismSDK = Class.forName("com.gism.sdk.GismSDK");
            Class<?> gismEventBuilder = Class.forName("com.gism.sdk.GismEventBuilder");

            // The register builder is static and set the same way as the pay builder: success true
            // and type "register", with setter results ignored.
            Method onRegisterEvent = gismEventBuilder.getDeclaredMethod("onRegisterEvent");
            Object builder = onRegisterEvent.invoke(null);

            Method isRegisterSuccess = builder.getClass().getMethod("isRegisterSuccess", boolean.class);
            isRegisterSuccess.invoke(builder, true);

            Method registerType = builder.getClass().getMethod("registerType", String.class);
            registerType.invoke(builder, "register");


            Method build = builder.getClass().getMethod("build");
            Object invoke = build.invoke(builder);

            Class<?> iGismEvent = Class.forName("com.gism.sdk.event.IGismEvent");
            Method register = gismSDK.getDeclaredMethod("onEvent", iGismEvent);
            register.invoke(null, invoke);
            SoldaVioHelper.reportAd(this.application.getApplicationContext(),"uc","1","GismSDK.onEvent(GismEventBuilder.onRegisterEvent().isRegisterSuccess(true).registerType(\"register\").build());",null);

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
     * Stopping triggers report, so the install report is sent even when onActivate never ran.
     */
    public void onStop(Activity activity) {
        this.report();
    }
}
