package soldavio.action;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import soldavio.util.SoldaVioHelper;

/**
 * @Description: Uc广告联盟，反射的方式使用
 */
public class UcActionSdk implements ActionTracker {

  /**
   * Every Gism SDK call goes through reflection, so this class needs the SDK only at runtime. If
   * the SDK classes are absent, each method prints the stack trace and does nothing else.
   */
  private static final String TAG = "SoldaVioUCActionSDKReflect";
  public Application application;
  /**
   * Text sent with the one-time "0" report. init sets it, activateApp appends to it, and
   * sendInitLog adds the oaid.
   */
  public String actionLog = "";
  /**
   * Set before the "0" report is sent, so that report goes out at most once per instance.
   */
  public boolean started = false;
  /**
   * Filled asynchronously by the OAID callback and stays "" until then. sendInitLog uses whatever
   * value is present when it runs.
   */
  public String oaid = "";

  @Override
  public void init(Object arg) {
    Log.i(TAG, "init: call");
    // A non-Application argument throws ClassCastException, which none of the catch clauses
    // handle.
    application = (Application) arg;
    String ucAdAppId = SoldaVioHelper.getMetaDataString(application.getApplicationContext(), "UC_AD_APP_ID");
    String ucAdAppName = SoldaVioHelper.getMetaDataString(application.getApplicationContext(), "UC_AD_APP_NAME");
    String okAdId = SoldaVioHelper.getChannel(application.getApplicationContext());

    try {
      Class<?> cls = Class.forName("com.gism.sdk.GismConfig");
      Method method = cls.getDeclaredMethod("newBuilder", Application.class);
      Object obj = method.invoke(null, application);

      // The setters' return values are discarded, so the settings reach build() only through the
      // builder obj itself.
      Method method1 = obj.getClass().getDeclaredMethod("appID", String.class);
      method1.invoke(obj, ucAdAppId);

      Method method2 = obj.getClass().getDeclaredMethod("appName", String.class);
      method2.invoke(obj, ucAdAppName);

      Method method3 = obj.getClass().getDeclaredMethod("appChannel", String.class);
      method3.invoke(obj, okAdId);

      Method method4 = obj.getClass().getDeclaredMethod("build");
      Object obj4 = method4.invoke(obj);

      Class<?> cls5 = Class.forName("com.gism.sdk.GismSDK");
      // init's parameter type is the GismConfig class loaded above, so both names must resolve.
      Method method5 = cls5.getDeclaredMethod("init", cls);
      method5.invoke(null, obj4);

      Class<?> cls6 = Class.forName("com.gism.sdk.callback.onOaidGetCallback");

      // Any call to the proxy with exactly one argument is taken as the oaid string. Every other
      // call is ignored and returns null.
      Object proxy = Proxy.newProxyInstance(UcActionSdk.class.getClassLoader(),
          new Class<?>[]{cls6},
          new InvocationHandler() {
            @Override
            public Object invoke(Object o, Method method, Object[] objects) throws Throwable {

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

      // Registered after GismSDK.init. The callback may fire at any later time.
      Method method6 = cls5.getDeclaredMethod("getOaid", cls6);
      method6.invoke(null, proxy);

      // Set only when every reflective step succeeded. After any failure actionLog keeps its
      // previous value, "" on first use.
      actionLog = String.format("GismSDK.init(GismConfig.newBuilder(application).appID(ucAdAppId=%s).appName(ucAdAppName=%s).appChannel(okAdId=%s).build());", ucAdAppId, ucAdAppName, okAdId);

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

  @Override
  public void setUserUniqueId(String uniqueId) {
    Log.i(TAG, "setUserUniqueID: call");
  }

  @Override
  public void activateApp(Activity activity) {

    try {
      Log.i(TAG, "activateApp: call");

      Class<?> cls = Class.forName("com.gism.sdk.GismSDK");
      Method method = cls.getDeclaredMethod("onLaunchApp");
      method.invoke(null);

      // For example, "GismSDK.init(...);\nGismSDK.onLaunchApp();".
      actionLog = String.format("%s\n" +
          "GismSDK.onLaunchApp();", actionLog);

      // Reached only if onLaunchApp succeeded. registerEvent and loginEvent also call this, and
      // whichever comes first sends the report.
      sendInitLog();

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

  @Override
  public void startApp(Activity activity) {
    Log.i(TAG, "startApp: call");
  }

  @Override
  public void payEvent(String payment) {

    try {
      Log.i(TAG, "payEvent: GismSDK onEvent onPayEvent , price -> " + payment);

      // A null or empty payment gives 0. A non-integer such as "6.5" fails to parse and leaves 0,
      // which is still reported.
      int price = 0;

      try {

        if (!TextUtils.isEmpty(payment)) {
          price = Integer.parseInt(payment);
        }

      } catch (Exception e) {
        e.printStackTrace();
      }

      String okAdId = SoldaVioHelper.getChannel(application);

      Class<?> cls = Class.forName("com.gism.sdk.GismSDK");

      Class<?> cls3 = Class.forName("com.gism.sdk.event.IGismEvent");

      Class<?> cls2 = Class.forName("com.gism.sdk.GismEventBuilder");

      Method method2 = cls2.getDeclaredMethod("onPayEvent");
      Object obj2 = method2.invoke(null);

      // getMethod finds public methods, including inherited ones, on the builder's runtime class.
      Method method3 = obj2.getClass().getMethod("isPaySuccess", boolean.class);
      method3.invoke(obj2, true);

      Method method4 = obj2.getClass().getMethod("payAmount", float.class);
      // int to float through a string, e.g. 600 becomes "600", then 600.0f.
      method4.invoke(obj2, Float.parseFloat(String.valueOf(price)));

      Method method5 = obj2.getClass().getMethod("payChannelName", String.class);
      method5.invoke(obj2, okAdId);

      Method method6 = obj2.getClass().getMethod("build");
      Object obj = method6.invoke(obj2);

      Method method = cls.getDeclaredMethod("onEvent", cls3);
      method.invoke(null, obj);

      // This local shadows the field, so pay reports never change the init log.
      String actionLog = String.format("GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true).payAmount(value=%s).payChannelName(okAdId=%s).build());", price, okAdId);

      // Report type codes used here: "0" for init, "1" for register, "2" for pay.
      SoldaVioHelper.reportAd(application.getApplicationContext(), "uc", "2", actionLog, null);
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

  @Override
  public void onResume(Activity activity) {
    Log.i(TAG, "onResume: call");
  }

  @Override
  public void onPause(Activity activity) {
    Log.i(TAG, "onPause: call");
  }

  @Override
  public void onStop(Activity activity) {

    try {
      Class<?> cls = Class.forName("com.gism.sdk.GismSDK");
      Method method = cls.getDeclaredMethod("onExitApp");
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

  @Override
  public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {

  }

  @Override
  public void registerEvent(Activity activity) {
    // Sent before the register event, so the "0" report comes before "1" when registration is the
    // first trigger.
    sendInitLog();

    try {
      Log.i(TAG, "registerEvent:GismSDK onEvent onRegisterEvent ");
      Class<?> cls = Class.forName("com.gism.sdk.GismSDK");
      Class<?> cls2 = Class.forName("com.gism.sdk.GismEventBuilder");
      Method method2 = cls2.getDeclaredMethod("onRegisterEvent");
      Object obj2 = method2.invoke(null);
      Method method3 = obj2.getClass().getMethod("isRegisterSuccess", boolean.class);
      method3.invoke(obj2, true);
      Method method4 = obj2.getClass().getMethod("registerType", String.class);
      method4.invoke(obj2, "register");
      Method method5 = obj2.getClass().getMethod("build");
      Object obj = method5.invoke(obj2);
      Method method = cls.getDeclaredMethod("onEvent", Class.forName("com.gism.sdk.event.IGismEvent"));
      method.invoke(null, obj);

      String actionLog = "GismSDK.onEvent(GismEventBuilder.onRegisterEvent().isRegisterSuccess(true).registerType(\"register\").build());";

      SoldaVioHelper.reportAd(application.getApplicationContext(), "uc", "1", actionLog, null);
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

  @Override
  public void loginEvent(Activity activity) {
    sendInitLog();

  }

  /**
   * Synchronized so two callers cannot both pass the started check. init must have run first,
   * because application is dereferenced. started is set before reporting, so a failed report is
   * not retried.
   */
  public final synchronized void sendInitLog() {
    if (!started) {
      started = true;

      if (!TextUtils.isEmpty(oaid)) {
        actionLog = String.format("%s, ucOaid=%s", actionLog, oaid);
      }

      SoldaVioHelper.reportAd(application.getApplicationContext(), "uc", "0", actionLog, null);
    }
  }
}
