/*
 * Bridges the ActionTracker callbacks to the com.kwai.monitor.log TurboAgent library entirely
 * through reflection, so the app runs whether or not that library is on the classpath; every
 * reflective failure is caught and printed instead of propagated. init stores the Application,
 * registers a dynamic-proxy OAID listener and configures TurboAgent from manifest meta-data, and
 * activateApp retries that configuration if it did not finish. The fields tie the flow together:
 * initTurboAgent writes eventText and sets initialized, the listener fills oaid, and
 * reportActivate combines both into one report with code "0", sent at most once per instance
 * through SoldaVioHelper.reportAd; registration and payment send codes "1" and "2".
 */
package soldavio.action;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import soldavio.util.SoldaVioHelper;

public class KuaiShouActionSdk implements ActionTracker {
    /**
     * Text sent with the activation report; it stays empty until initTurboAgent succeeds, then
     * describes the configuration call, and reportActivate may append the OAID to it.
     */
    public String eventText = "";

    /**
     * Set by init and dereferenced by reportActivate, registerEvent and payEvent, so init has to
     * run before any of those.
     */
    public Application application;

    /**
     * Guards reportActivate: once true, later activate, register and login calls send no further
     * activation report.
     */
    public boolean reported = false;

    /**
     * Filled by the OAID listener proxy whenever TurboAgent calls it; the OAID reaches the
     * activation report only if it arrived before reportActivate ran.
     */
    public String oaid = "";

    // 是否初始化了 TurboAgent
    public boolean initialized = false;

    /**
     * Casts arg to Application before the try block, so a non-Application argument throws
     * ClassCastException. The listener is registered first, and initialization is skipped if an
     * earlier call already succeeded.
     */
    @Override
    public void init(Object arg) {
        Log.i("OkKuaiShouActionSdk", "OkKuaiShouActionSdk init is called");

        application = (Application)arg;

        try {
            Class<?> turboAgentCls = Class.forName("com.kwai.monitor.log.TurboAgent");
            Class<?> oaidListenerCls = Class.forName("com.kwai.monitor.log.OAIDListener");
            // OAIDListener can only be reached by name, so it is implemented at runtime; every
            // method called on the proxy lands in this handler.
            Object oaidListener = Proxy.newProxyInstance(KuaiShouActionSdk.class.getClassLoader(), new Class[]{oaidListenerCls}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    // Any one-argument call is treated as delivering the OAID string; other calls
                    // change nothing, and the handler always returns null.
                    if (args.length == 1) {
                        oaid = (String) args[0];

                        if (TextUtils.isEmpty(oaid)) {
                            Log.i("OkKuaiShouActionSdk", "invoke: currentOaidValue is empty");
                        }
                        else {
                            Log.i("OkKuaiShouActionSdk", "invoke: currentOaidValue = " + oaid);
                        }
                    }

                    return null;
                }
            });

            // registerOAIDListener is static, so invoke gets a null receiver; the application
            // context is passed rather than an Activity.
            Method turboRegisterOAIDListener = turboAgentCls.getDeclaredMethod("registerOAIDListener", Context.class, oaidListenerCls);
            turboRegisterOAIDListener.invoke(null, application.getApplicationContext(), oaidListener);

            // initialized stays false if initTurboAgent threw, which lets activateApp try again
            // later.
            if (!initialized)
                initTurboAgent(application.getApplicationContext(), turboAgentCls);
        }
        catch (ClassNotFoundException e) {
            // A missing library or method is only printed; init returns normally, possibly with
            // the listener unregistered and initialized still false.
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * The id is ignored by this tracker.
     */
    @Override
    public void setUserUniqueId(String arg) {

        Log.i("OkKuaiShouActionSdk", "OkKuaiShouActionSdk setUserUniqueID is called, but It do nothing");
    }

    /**
     * Retries initialization with the Activity's application context when init did not complete,
     * then sends the one-time activation report. If initialization failed again, eventText is
     * still empty, so the report carries only the OAID part, if any.
     */
    @Override
    public void activateApp(Activity activity) {

        Log.i("OkKuaiShouActionSdk", "OkKuaiShouActionSdk activateApp is called");

        if (!initialized) {
            try {
                Class<?> turboAgentCls = Class.forName("com.kwai.monitor.log.TurboAgent");
                initTurboAgent(activity.getApplicationContext(), turboAgentCls);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The activation report is sent after the retry above, so it uses the eventText that a
        // successful initialization recorded.
        reportActivate();
    }

    /**
     * Forwards app start to the static TurboAgent.onAppActive; it touches neither eventText nor
     * the reported flag.
     */
    @Override
    public void startApp(Activity activity) {

        try {

            Log.i("OkKuaiShouActionSdk", "startApp: call");

            Class<?> turboAgentCls = Class.forName("com.kwai.monitor.log.TurboAgent");
            Method turboAgentOnAppActive = turboAgentCls.getDeclaredMethod("onAppActive");
            turboAgentOnAppActive.invoke(null);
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
     * Sends the pending activation report first, so it always precedes the registration report;
     * the code "1" report is sent only when onRegister was invoked without a reflection error.
     */
    @Override
    public void registerEvent(Activity activity) {

        reportActivate();

        try {
            Log.i("OkKuaiShouActionSdk", "registerEvent: TurboAgent.onRegister()");

            Class<?> turboAgentCls = Class.forName("com.kwai.monitor.log.TurboAgent");
            Method turboAgentOnRegister = turboAgentCls.getDeclaredMethod("onRegister");
            turboAgentOnRegister.invoke(null);

            SoldaVioHelper.reportAd(application.getApplicationContext(), "kuaishou", "1", "TurboAgent.onRegister();", null);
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
     * Only triggers the one-time activation report; no login call reaches TurboAgent.
     */
    @Override
    public void loginEvent(Activity activity) {
        Log.i("OkKuaiShouActionSdk", "OkKuaiShouActionSdk loginEvent is called, but It do nothing");
        reportActivate();
    }

    /**
     * Parses arg as a whole number; empty, null or non-integer text such as "9.99" leaves price at
     * 0, and that 0 is still reported. For "30", TurboAgent.onPay gets 30.0 and the report text is
     * "TurboAgent.onPay(value=30);".
     */
    @Override
    public void payEvent(String arg) {

        Log.i("OkKuaiShouActionSdk", "payEvent: TurboAgent.onPay , price -> " + arg);

        try {
            int price = 0;
            try {
                if (!TextUtils.isEmpty(arg)) {

                    price = Integer.parseInt(arg);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            Class<?> turboAgentCls = Class.forName("com.kwai.monitor.log.TurboAgent");
            Method turboAgentOnPay = turboAgentCls.getDeclaredMethod("onPay", double.class);
            // onPay takes a primitive double, so the int price is converted through its string
            // form, e.g. 30 becomes 30.0.
            turboAgentOnPay.invoke(null, Double.parseDouble(String.valueOf(price)));

            String payText = String.format("TurboAgent.onPay(value=%s);", price + "");
            SoldaVioHelper.reportAd(application.getApplicationContext(), "kuaishou", "2", payText, null);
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
     * Forwards the resumed Activity to the static TurboAgent.onPageResume; onPause mirrors this
     * with onPagePause.
     */
    @Override
    public void onResume(Activity activity) {
        // 页面开始
        try {
            Log.i("OkKuaiShouActionSdk", "onResume: TurboAgent.onPageResume()");

            Class<?> turboAgentCls = Class.forName("com.kwai.monitor.log.TurboAgent");
            Method turboAgentOnPageResume = turboAgentCls.getDeclaredMethod("onPageResume", Activity.class);
            turboAgentOnPageResume.invoke(null, activity);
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
            Log.i("OkKuaiShouActionSdk", "onPause: TurboAgent.onPagePause()");

            Class<?> turboAgentCls = Class.forName("com.kwai.monitor.log.TurboAgent");
            Method turboAgentOnPagePause = turboAgentCls.getDeclaredMethod("onPagePause", Activity.class);
            turboAgentOnPagePause.invoke(null, activity);
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the no-argument unRegisterOAIDListener, so OAID updates stop reaching this object
     * after an Activity stops; only a new init call registers the listener again.
     */
    @Override
    public void onStop(Activity activity) {

        try {

            Class<?> turboAgentCls = Class.forName("com.kwai.monitor.log.TurboAgent");
            Method turboAgentUnRegisterOAIDListener = turboAgentCls.getDeclaredMethod("unRegisterOAIDListener");
            turboAgentUnRegisterOAIDListener.invoke(null);
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Synchronized so the check-then-set of reported lets only one caller send the report. The
     * OAID is appended only when non-empty, e.g. "TurboAgent.init(...)" with oaid "x1" becomes
     * "TurboAgent.init(...), kuaiShouOaid=x1", and an empty eventText gives ", kuaiShouOaid=x1".
     */
    public final synchronized void reportActivate()
    {
        if (!reported) {
            reported = true;

            if (!TextUtils.isEmpty(oaid))
                eventText = String.format("%s, kuaiShouOaid=%s", eventText, oaid);

            // Uses the stored application, so init must have run; tag "kuaishou" with code "0"
            // marks the activation report.
            SoldaVioHelper.reportAd(application.getApplicationContext(), "kuaishou", "0", eventText, null);
        }
    }

    /**
     * Reads the app id and name from meta-data keys KS_APP_ID and KS_APP_NAME and the channel from
     * SoldaVioHelper.getChannel, builds a TurboConfig through its nested builder, and passes it to
     * the static TurboAgent.init. eventText and initialized change only after every step
     * succeeded; a null context returns at once with nothing changed.
     */
    public final void initTurboAgent(Context context, Class<?> turboAgentCls)
    {
        if (context == null)
            return;

        try {

            String ksAppId = SoldaVioHelper.getMetaDataString(context, "KS_APP_ID");
            String ksAppName = SoldaVioHelper.getMetaDataString(context, "KS_APP_NAME");
            String okAdId = SoldaVioHelper.getChannel(context);

            Class<?> turboConfigCls = Class.forName("com.kwai.monitor.log.TurboConfig");

            // Class.forName needs the binary name of a nested class, with '$' separating it from
            // its outer class.
            Class<?> turboConfigBuilderCls = Class.forName("com.kwai.monitor.log.TurboConfig$TurboConfigBuilder");
            Method turboConfigBuilderCreate = turboConfigBuilderCls.getDeclaredMethod("create", Context.class);
            Object turboConfigBuilderClassIns = turboConfigBuilderCreate.invoke(null, context);

            // Each setter is looked up on the runtime class of the builder returned by create and
            // invoked on that same object; their return values are dropped, so the build call
            // relies on the setters having changed this builder.
            Method turboConfigBuilderSetAppId = turboConfigBuilderClassIns.getClass().getMethod("setAppId", String.class);
            turboConfigBuilderSetAppId.invoke(turboConfigBuilderClassIns, ksAppId);

            Method turboConfigBuilderSetAppName = turboConfigBuilderClassIns.getClass().getMethod("setAppName", String.class);
            turboConfigBuilderSetAppName.invoke(turboConfigBuilderClassIns, ksAppName);

            Method turboConfigBuilderSetAppChannel = turboConfigBuilderClassIns.getClass().getMethod("setAppChannel", String.class);
            turboConfigBuilderSetAppChannel.invoke(turboConfigBuilderClassIns, okAdId);

            // Boolean.TYPE selects the primitive boolean parameter, and the flag passed to invoke
            // is autoboxed. Debug mode follows whether the app is built debuggable.
            boolean enableDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            Method turboConfigBuilderSetEnableDebug = turboConfigBuilderClassIns.getClass().getMethod("setEnableDebug", Boolean.TYPE);
            turboConfigBuilderSetEnableDebug.invoke(turboConfigBuilderClassIns, enableDebug);

            Method turboConfigBuilderBuild = turboConfigBuilderClassIns.getClass().getMethod("build");
            Object turboConfig = turboConfigBuilderBuild.invoke(turboConfigBuilderClassIns);

            // init is declared with the TurboConfig parameter type loaded above, so the lookup
            // must use that class, not the builder class.
            Method turboAgentInit = turboAgentCls.getDeclaredMethod("init", turboConfigCls); // 初始化
            turboAgentInit.invoke(null, turboConfig);

            // Records the values actually passed, with embedded newlines, as the text of the later
            // activation report.
            eventText = String.format("TurboAgent.init(TurboConfig.TurboConfigBuilder.create(context)\n" +
                    ".setAppId(ksAppId=%s)\n" +
                    ".setAppName(ksAppName=%s)\n" +
                    ".setAppChannel(okAdId=%s)\n" +
                    ".setEnableDebug(%s)\n" +
                    ".build());", ksAppId, ksAppName, okAdId, enableDebug);

            initialized = true;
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
}
