/*
 * Connects the ActionTracker calls to the Gism ad-attribution SDK using reflection only, so this
 * class has no compile-time dependency on that library. When any step throws one of the four
 * checked reflection exceptions, the exception is caught and printed and the rest of that method
 * is skipped. init builds a GismConfig from manifest meta-data and the channel, starts the SDK,
 * and registers a dynamic proxy that stores the OAID in the shared oaid field. activateApp,
 * registerEvent and loginEvent each call sendInitLog, which sends the accumulated actionLog once
 * per instance. Pay and register events go to GismSDK.onEvent and are reported on their own. init
 * must run first, because the other methods read application.
 */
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

  private static final String TAG = "SoldaVioUCActionSDKReflect";
  /**
   * Set only by init. Until then it is null, so payEvent, registerEvent and sendInitLog would
   * throw NullPointerException.
   */
  public Application application;
  /**
   * Record of the SDK calls made so far. init sets it, activateApp appends to it, and sendInitLog
   * adds the OAID and reports it. It stays empty if init fails before its last step.
   */
  public String actionLog = "";
  /**
   * Guard that lets sendInitLog report only once. Nothing resets it.
   */
  public boolean started = false;
  /**
   * Written by the OAID callback proxy and read by sendInitLog. If the callback arrives after the
   * first sendInitLog, the OAID never appears in a report.
   */
  public String oaid = "";

  @Override
  public void init(Object arg) {
    Log.i(TAG, "init: call");
    // arg must be an Application. Any other type throws ClassCastException, which the catch blocks
    // below do not handle.
    application = (Application) arg;
    // Both values come from manifest meta-data and are passed unchanged to the config builder.
    String ucAdAppId = SoldaVioHelper.getMetaDataString(application.getApplicationContext(), "UC_AD_APP_ID");
    String ucAdAppName = SoldaVioHelper.getMetaDataString(application.getApplicationContext(), "UC_AD_APP_NAME");
    // The channel is used as the SDK app channel here and again as payChannelName in payEvent.
    String okAdId = SoldaVioHelper.getChannel(application.getApplicationContext());

    try {
      Class<?> gismConfigCls = Class.forName("com.gism.sdk.GismConfig");
      // getDeclaredMethod finds only methods declared on GismConfig itself. The null receiver
      // passed to invoke marks the call as static.
      Method newBuilderMethod = gismConfigCls.getDeclaredMethod("newBuilder", Application.class);
      Object configBuilder = newBuilderMethod.invoke(null, application);

      // The setters' return values are discarded, so the settings reach build() only through the
      // builder, configBuilder, itself.
      Method appIdMethod = configBuilder.getClass().getDeclaredMethod("appID", String.class);
      appIdMethod.invoke(configBuilder, ucAdAppId);

      Method appNameMethod = configBuilder.getClass().getDeclaredMethod("appName", String.class);
      appNameMethod.invoke(configBuilder, ucAdAppName);

      Method appChannelMethod = configBuilder.getClass().getDeclaredMethod("appChannel", String.class);
      appChannelMethod.invoke(configBuilder, okAdId);

      Method buildMethod = configBuilder.getClass().getDeclaredMethod("build");
      Object gismConfig = buildMethod.invoke(configBuilder);

      Class<?> gismSdkCls = Class.forName("com.gism.sdk.GismSDK");
      Method initMethod = gismSdkCls.getDeclaredMethod("init", gismConfigCls);
      // The SDK has to be initialised with the built config before getOaid is requested below.
      initMethod.invoke(null, gismConfig);

      Class<?> oaidCallbackCls = Class.forName("com.gism.sdk.callback.onOaidGetCallback");

      // The handler receives every call made on the proxy, whatever the method. It treats a call
      // with exactly one argument as the OAID delivery and casts that argument to String.
      Object proxy = Proxy.newProxyInstance(UcActionSdk.class.getClassLoader(),
          new Class<?>[]{oaidCallbackCls},
          new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

              if (args.length == 1) {
                String currentOaidValue = (String) args[0];
                // The field is overwritten even when the delivered value is empty.
                oaid = currentOaidValue;

                if (TextUtils.isEmpty(currentOaidValue)) {
                  Log.i(TAG, "invoke: currentOaidValue is empty");
                } else {
                  Log.i(TAG, "invoke: currentOaidValue = " + currentOaidValue);
                }
              }

              // Returning null suits the void callback method.
              return null;
            }
          });

      Method getOaidMethod = gismSdkCls.getDeclaredMethod("getOaid", oaidCallbackCls);
      // getOaid only registers the proxy. The OAID may arrive later, so oaid can still be empty
      // when the first report is sent.
      getOaidMethod.invoke(null, proxy);

      // Reached only after every earlier step succeeded. For example, appId "A", name "B" and
      // channel "C" give
      // "...appID(ucAdAppId=A).appName(ucAdAppName=B).appChannel(okAdId=C).build());".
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
    // Only logs; the id is not forwarded.
    Log.i(TAG, "setUserUniqueID: call");
  }

  @Override
  public void activateApp(Activity activity) {

    try {
      Log.i(TAG, "activateApp: call");

      Class<?> cls = Class.forName("com.gism.sdk.GismSDK");
      Method method = cls.getDeclaredMethod("onLaunchApp");
      // Static no-argument call that marks the app launch in the SDK.
      method.invoke(null);

      // The line is appended before sendInitLog, so the first report includes it. After that first
      // report, later appends are never sent, because sendInitLog runs its body only once.
      actionLog = String.format("%s\n" +
          "GismSDK.onLaunchApp();", actionLog);

      // This is skipped if onLaunchApp throws.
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

      // Stays 0 when payment is empty or not an integer. For example, "9.9" fails parseInt and is
      // sent as 0, while "30" becomes 30.
      int price = 0;

      try {

        if (!TextUtils.isEmpty(payment)) {
          price = Integer.parseInt(payment);
        }

      } catch (Exception e) {
        e.printStackTrace();
      }

      // Here the channel is read with the Application rather than its application context.
      String okAdId = SoldaVioHelper.getChannel(application);

      Class<?> gismSdkCls = Class.forName("com.gism.sdk.GismSDK");

      Class<?> gismEventCls = Class.forName("com.gism.sdk.event.IGismEvent");

      Class<?> eventBuilderCls = Class.forName("com.gism.sdk.GismEventBuilder");

      Method onPayEventMethod = eventBuilderCls.getDeclaredMethod("onPayEvent");
      Object eventBuilder = onPayEventMethod.invoke(null);

      // getMethod searches public methods, including inherited ones, on the builder's runtime
      // class.
      Method isPaySuccessMethod = eventBuilder.getClass().getMethod("isPaySuccess", boolean.class);
      isPaySuccessMethod.invoke(eventBuilder, true);

      Method payAmountMethod = eventBuilder.getClass().getMethod("payAmount", float.class);
      // Converts the int through its text: 30 becomes "30", which becomes 30.0f.
      payAmountMethod.invoke(eventBuilder, Float.parseFloat(String.valueOf(price)));

      Method payChannelNameMethod = eventBuilder.getClass().getMethod("payChannelName", String.class);
      payChannelNameMethod.invoke(eventBuilder, okAdId);

      Method buildMethod = eventBuilder.getClass().getMethod("build");
      Object event = buildMethod.invoke(eventBuilder);

      // The lookup uses the IGismEvent interface as the parameter type. Looking it up by the
      // event's runtime class would not match the declared signature.
      Method onEventMethod = gismSdkCls.getDeclaredMethod("onEvent", gismEventCls);
      onEventMethod.invoke(null, event);

      // This local shadows the field, so the init log kept in the field is left unchanged.
      String actionLog = String.format("GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true).payAmount(value=%s).payChannelName(okAdId=%s).build());", price, okAdId);

      // Sent with code "2"; the register report uses "1" and the init report uses "0".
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
      // onExitApp is signalled on every onStop, not only when the app finishes.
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

  /**
   * Permission results are ignored.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

  }

  @Override
  public void registerEvent(Activity activity) {
    // Called first so that the init report goes out before the register report.
    sendInitLog();

    try {
      Log.i(TAG, "registerEvent:GismSDK onEvent onRegisterEvent ");
      Class<?> gismSdkCls = Class.forName("com.gism.sdk.GismSDK");
      Class<?> eventBuilderCls = Class.forName("com.gism.sdk.GismEventBuilder");
      Method onRegisterEventMethod = eventBuilderCls.getDeclaredMethod("onRegisterEvent");
      Object eventBuilder = onRegisterEventMethod.invoke(null);
      Method isRegisterSuccessMethod = eventBuilder.getClass().getMethod("isRegisterSuccess", boolean.class);
      isRegisterSuccessMethod.invoke(eventBuilder, true);
      Method registerTypeMethod = eventBuilder.getClass().getMethod("registerType", String.class);
      registerTypeMethod.invoke(eventBuilder, "register");
      Method buildMethod = eventBuilder.getClass().getMethod("build");
      Object event = buildMethod.invoke(eventBuilder);
      // As in payEvent, onEvent is found by the IGismEvent interface type.
      Method onEventMethod = gismSdkCls.getDeclaredMethod("onEvent", Class.forName("com.gism.sdk.event.IGismEvent"));
      onEventMethod.invoke(null, event);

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
    // Login only triggers the once-only init report; no login event is sent.
    sendInitLog();

  }

  /**
   * synchronized makes the started check-and-set atomic, so concurrent callers produce at most one
   * report. For example, actionLog "X" and oaid "O" are sent as "X, ucOaid=O".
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
