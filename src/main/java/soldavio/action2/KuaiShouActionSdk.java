/*
 * Connects ActionTracker calls to Kuaishou's TurboAgent using reflection only, catching and
 * printing the checked reflection exceptions. init registers a proxy as the OAID listener, then
 * calls initTurbo, which builds a TurboConfig and calls TurboAgent.init, setting turboInitialized
 * on success. activateApp retries initTurbo if that flag is still false. The page lifecycle
 * methods forward to TurboAgent. Pay and register events are reported separately from the
 * once-only init report that sendInitLog sends.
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

import soldavio.action.ActionTracker;
import soldavio.net.ResultCallback;
import soldavio.util.SoldaVioHelper;

/**
 * @Description: 快手广告联盟
 */
public class KuaiShouActionSdk implements ActionTracker {

    private static final String TAG = "OkKuaiShouActionSdk";
    public Application application;
    public String actionLog = "";
    public boolean started = false;
    public String oaid = "";
    /**
     * Set only at the end of a successful initTurbo. init and activateApp use it to skip
     * re-initialisation.
     */
    public boolean turboInitialized = false;

    public void init(Object arg) {
        Log.i(TAG, "OkKuaiShouActionSdk init is called");
        // Must be an Application; otherwise an uncaught ClassCastException is thrown.
        this.application = (Application) arg;
        try {
            Class<?> cls = Class.forName("com.kwai.monitor.log.TurboAgent");
            Class<?> oaidListenerClass = Class.forName("com.kwai.monitor.log.OAIDListener");

            Object proxy = Proxy.newProxyInstance(KuaiShouActionSdk.class.getClassLoader(),
                    new Class<?>[]{oaidListenerClass},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object o, Method method, Object[] objects) throws Throwable {

                            // Any one-argument call on the proxy is taken as the OAID and cast to
                            // String. The value is stored even when it is empty.
                            if (objects.length == 1) {
                                String currentOaidValue = (String) objects[0];
                                oaid = currentOaidValue;

                                if (TextUtils.isEmpty(currentOaidValue)) {
                                    Log.i(TAG, "invoke: currentOaidValue is empty");
                                } else {
                                    Log.i(TAG, "invoke: currentOaidValue = " + currentOaidValue);
                                }
                            }

                            return null;
                        }
                    });

            // The listener is registered before TurboAgent.init runs, and it takes the application
            // context.
            Method idRegisterMethod = cls.getDeclaredMethod("registerOAIDListener", Context.class, oaidListenerClass);
            idRegisterMethod.invoke(null, application.getApplicationContext(), proxy);

            // Skips the init when an earlier call already succeeded.
            if (!turboInitialized) {
                initTurbo(application.getApplicationContext(), cls);
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void setUserUniqueId(String uniqueId) {
        Log.i(TAG, "OkKuaiShouActionSdk setUserUniqueID is called, but It do nothing");
    }

    public void activateApp(Activity activity) {
        Log.i(TAG, "OkKuaiShouActionSdk activateApp is called");
        // Runs before the initTurbo retry, so if init had failed, the once-only report carries an
        // empty actionLog.
        sendInitLog();
        if (!turboInitialized) {
            try {
                Class<?> cls = Class.forName("com.kwai.monitor.log.TurboAgent");
                // Uses the activity's application context. A null activity throws here, uncaught.
                this.initTurbo(activity.getApplicationContext(), cls);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void startApp(Activity activity) {
        try {
            Log.i(TAG, "startApp: call");

            Class<?> cls = Class.forName("com.kwai.monitor.log.TurboAgent");
            // Static call that marks the app as active.
            Method method = cls.getDeclaredMethod("onAppActive");
            method.invoke(null);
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

    public void loginEvent(Activity activity) {
        Log.i(TAG, "OkKuaiShouActionSdk loginEvent is called, but It do nothing");
        // Only triggers the once-only init report.
        sendInitLog();
    }

    public void onPause(Activity activity) {
      try {
        Log.i(TAG, "onPause: TurboAgent.onPagePause()");
        Class<?> cls = Class.forName("com.kwai.monitor.log.TurboAgent");
        Method method = cls.getDeclaredMethod("onPagePause", Activity.class);
        // Passes the activity so TurboAgent can tell which page paused.
        method.invoke(null, activity);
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

    public void onResume(Activity activity) {
      try {
        Log.i(TAG, "onResume: TurboAgent.onPageResume()");
        Class<?> cls = Class.forName("com.kwai.monitor.log.TurboAgent");
        Method method = cls.getDeclaredMethod("onPageResume", Activity.class);
        // Paired with onPause: the same activity is passed on resume.
        method.invoke(null, activity);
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

    public void onStop(Activity activity) {
      try {
        Class<?> cls = Class.forName("com.kwai.monitor.log.TurboAgent");
        // After this, OAID updates are no longer received unless init runs again and re-registers
        // the listener.
        Method method = cls.getDeclaredMethod("unRegisterOAIDListener");
        method.invoke(null);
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

    public void payEvent(String payment) {

        try {
            Log.i(TAG, "payEvent: TurboAgent.onPay , price -> " + payment);

            // Stays 0 when payment is empty or not an integer, for example "12.5".
            int price = 0;

            try {

                if (!TextUtils.isEmpty(payment)) {
                    price = Integer.parseInt(payment);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            Class<?> cls = Class.forName("com.kwai.monitor.log.TurboAgent");

            Method method = cls.getDeclaredMethod("onPay", double.class);
            // Converts the int through its text: 30 becomes "30", which becomes 30.0.
            method.invoke(null, Double.parseDouble(String.valueOf(price)));

            String actionLog = String.format("TurboAgent.onPay(value=%s);", price + "");

            // Sent with code "2" for pay; register uses "1" and the init report uses "0".
            SoldaVioHelper.reportAd(application.getApplicationContext(), "kuaishou", "2", actionLog, (ResultCallback) null);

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

    public void registerEvent(Activity activity) {
        // Sends the init report before the register report.
        sendInitLog();

        try {
            Log.i(TAG, "registerEvent: TurboAgent.onRegister()");
            Class<?> cls = Class.forName("com.kwai.monitor.log.TurboAgent");
            Method method = cls.getDeclaredMethod("onRegister");
            // Static no-argument call reporting a registration.
            method.invoke(null);

            String actionLog = "TurboAgent.onRegister();";
            SoldaVioHelper.reportAd(application.getApplicationContext(), "kuaishou", "1", actionLog, (ResultCallback) null);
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
     * Permission results are ignored.
     */
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {

    }

    /**
     * Returns with nothing changed if context is null. cls must be the TurboAgent class, because
     * its static init(TurboConfig) is invoked.
     */
    public final void initTurbo(Context context, Class<?> cls) {

        if (context == null) return;
        try {
            String kuaishouAppId = SoldaVioHelper.getMetaDataString(context, "KS_APP_ID");
            String kuaishouAppName = SoldaVioHelper.getMetaDataString(context, "KS_APP_NAME");
            // The channel here comes from getOkAdId, not from getChannel as in the UC tracker.
            String okAdId = SoldaVioHelper.getOkAdId(context);

            Class<?> cls2 = Class.forName("com.kwai.monitor.log.TurboConfig");

            // Nested classes are loaded by their binary name, which joins outer and inner names
            // with '$'.
            Class<?> cls3 = Class.forName("com.kwai.monitor.log.TurboConfig$TurboConfigBuilder");

            Method method2 = cls3.getDeclaredMethod("create", Context.class);
            // Static factory that returns the builder the setters below act on.
            Object obj2 = method2.invoke(null, context);

            Method method3 = obj2.getClass().getMethod("setAppId", String.class);
            method3.invoke(obj2, kuaishouAppId);

            Method method4 = obj2.getClass().getMethod("setAppName", String.class);
            method4.invoke(obj2, kuaishouAppName);

            Method method5 = obj2.getClass().getMethod("setAppChannel", String.class);
            method5.invoke(obj2, okAdId);

            // isDebug
            boolean isDebug = true;

            // Debug mode is always enabled, since isDebug is fixed to true.
            Method method6 = obj2.getClass().getMethod("setEnableDebug", boolean.class);
            method6.invoke(obj2, isDebug);

            Method method7 = obj2.getClass().getMethod("build");
            Object obj = method7.invoke(obj2);

            // The parameter type must be TurboConfig, matching the declared signature.
            Method method = cls.getDeclaredMethod("init", cls2);
            method.invoke(null, obj);

            // Overwrites, rather than appends to, whatever actionLog held before.
            actionLog = String.format("TurboAgent.init(TurboConfig.TurboConfigBuilder.create(context)\n" +
                    ".setAppId(ksAppId=%s)\n" +
                    ".setAppName(ksAppName=%s)\n" +
                    ".setAppChannel(okAdId=%s)\n" +
                    ".setEnableDebug(true)\n" +
                    ".build());", kuaishouAppId, kuaishouAppName, okAdId);

            // Set last, so any exception above leaves it false and a later activateApp retries.
            turboInitialized = true;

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
     * synchronized makes the started check-and-set atomic, so there is at most one init report per
     * instance. For example, actionLog "X" and oaid "O" are sent as "X, kuaiShouOaid=O".
     */
    public final synchronized void sendInitLog() {
        if (!started) {
            started = true;

            if (!TextUtils.isEmpty(oaid)) {
                actionLog = String.format("%s, kuaiShouOaid=%s", actionLog, oaid);
            }

            // sdk 初始化完成
            SoldaVioHelper.reportAd(application.getApplicationContext(), "kuaishou", "0", actionLog, (ResultCallback) null);
        }
    }
}
