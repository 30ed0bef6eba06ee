/*
 * Relays app events to the com.qq.gdt.action.GDTAction SDK by reflection; if a class or method
 * cannot be found at runtime, it only prints a stack trace. init stores the Application and the
 * text of the SDK init call. reportFeedOnce sends that text once to SoldaVioHelper.reportAd under
 * "tencent" with code "0", on the first of activateApp, registerEvent or loginEvent. startApp
 * stores the Activity and logs START_APP, setUserUniqueId passes the id on, and registerEvent and
 * payEvent report codes "1" and "2".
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

public class GdtActionTracker implements ActionTracker {

    /**
     * Set by init; reportFeedOnce, registerEvent and payEvent take its application context, so
     * init must come first.
     */
    public Application application;
    /**
     * Set by startApp and read only by payEvent for getGdtWeight.
     */
    public Activity activity;

    /**
     * 是否已上报过初始化日志
     */
    public boolean initialized = false;

    /**
     * 记录广点通初始化日志
     */
    public String initDescription = "";

    /**
     * A non-Application argument throws ClassCastException. Both settings read through
     * SoldaVioHelper go to GDTAction.init as strings. initDescription is written only after that
     * call returns, so a failed init leaves it at its initial value.
     */
    @Override
    public void init(Object application) {
        this.application = (Application) application;
        Log.i("OkGDTActionSDK", "OkGDTActionSDK init is called");

        try {
            final String gdtUserActionSetID = SoldaVioHelper
                    .getMetaDataString(this.application, "GDT_USER_ACTION_SET_ID");
            final String gdtAppSecretKey = SoldaVioHelper
                    .getMetaDataString(this.application, "GDT_APP_SECRET_KEY");
            Log.i("OkGDTActionSDK", "gdtUserActionSetID" + "=" + gdtUserActionSetID + "," +
                    "gdtAppSecretKey" + "=" + "***");

            Class<?> gdtActionCls = Class.forName("com.qq.gdt.action.GDTAction");
            Method gdtInitMethod = gdtActionCls
                    .getDeclaredMethod("init", Context.class, String.class, String.class);
            gdtInitMethod.invoke(null, this.application.getApplicationContext(),
                    gdtUserActionSetID, gdtAppSecretKey);
            this.initDescription = String.format(" GDTAction.init(application," +
                    "gdtUserActionSetID=%s,gdtAppSecretKey=%s)", gdtUserActionSetID, gdtAppSecretKey);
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
     * Synchronized check-and-set sends the init record at most once per instance, even with
     * concurrent callers. The flag is set before the report, so a report that throws is not
     * retried.
     */
    public final synchronized void reportFeedOnce() {
        // 初始化日志只上报一次
        if (!this.initialized) {
            this.initialized = true;
            SoldaVioHelper.reportAd(this.application.getApplicationContext(), "tencent", "0", this.initDescription, null);
        }
    }

    /**
     * Empty: permission results are not forwarded to this SDK.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * The Activity is stored before the SDK call, so payEvent has it even if START_APP fails.
     */
    @Override
    public void startApp(final Activity activity) {
        this.activity = activity;

        try {
            Log.i("OkGDTActionSDK", "OkGDTActionSDK startApp is called");
            Class<?> gdtActionCls = Class.forName("com.qq.gdt.action.GDTAction");
            Method gdtLogAction = gdtActionCls.getDeclaredMethod("logAction", String.class);
            gdtLogAction.invoke(null, "START_APP");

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
     * Forwards the id unchanged to GDTAction.setUserUniqueId, whereas BaiduActionTracker only logs
     * it.
     */
    @Override
    public void setUserUniqueId(String gameId) {
        try {
            Log.i("dev-test","OkGDTActionSDK" + " setUserUniqueID is called");
            Class<?> gdtActionCls = Class.forName("com.qq.gdt.action.GDTAction");
            Method setUserUniqueId = gdtActionCls.getDeclaredMethod("setUserUniqueId", String.class);
            setUserUniqueId.invoke(null, gameId);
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
     * No SDK call; it only triggers the once-only init record.
     */
    @Override
    public void activateApp(Activity activity) {
        Log.i("OkGDTActionSDK", "OkGDTActionSDK activateApp is called, but do nothing");
        this.reportFeedOnce();
    }

    /**
     * Ignores empty input and the exact string "0"; "00" still goes through and logs zero. Other
     * input must parse as an int, or the uncaught NumberFormatException reaches the caller. The
     * value is amount × 100 × getGdtWeight(activity), e.g. "5" gives 500 × weight, and amounts
     * above 21474836 overflow the int product. Code "2" is reported only after PURCHASE returns.
     */
    @Override
    public void payEvent(final String orderAmount) {
        Log.i("OkGDTActionSDK", "OkGDTActionSDK payEvent is called");

        try {
            if (!TextUtils.isEmpty(orderAmount) && !orderAmount.equals("0")) {
                int orderGdtMoney = Integer.parseInt(orderAmount);
                JSONObject actionParam = new JSONObject();
                actionParam.put("value", (orderGdtMoney * 100) * SoldaVioHelper.getGdtWeight(activity));
                Class<?> gdtActionCls = Class.forName("com.qq.gdt.action.GDTAction");
                Method gdtLogAction = gdtActionCls.getDeclaredMethod("logAction", String.class, JSONObject.class);
                gdtLogAction.invoke(null, "PURCHASE", actionParam);
                String description = String.format(" GDTAction.logAction(ActionType.PURCHASE," +
                        "actionParam=%s)", actionParam.toString());
                SoldaVioHelper.reportAd(this.application.getApplicationContext(), "tencent", "2", description, null);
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
        Log.i("OkGDTActionSDK", "OkGDTActionSDK onPause is called, but It do nothing");
    }

    @Override
    public void onResume(final Activity activity) {
        Log.i("OkGDTActionSDK", "OkGDTActionSDK onResume is called");
    }

    @Override
    public void onStop(final Activity activity) {
    }

    /**
     * The init record goes out before REGISTER, so it is sent even if the SDK call fails; code "1"
     * follows only when the call succeeds.
     */
    @Override
    public void registerEvent(final Activity activity) {
        this.reportFeedOnce();

        try {
            Log.i("OkGDTActionSDK", "OkGDTActionSDK registerEvent is called");
            Class<?> gdtActionCls = Class.forName("com.qq.gdt.action.GDTAction");
            Method gdtLogAction = gdtActionCls.getDeclaredMethod("logAction", String.class);
            gdtLogAction.invoke(null, "REGISTER");
            SoldaVioHelper.reportAd(this.application.getApplicationContext(), "tencent", "1", "GDTAction.logAction(" +
                    "ActionType.REGISTER)", null);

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
     * Makes no SDK call; its only effect is the once-only init record.
     */
    @Override
    public void loginEvent(final Activity activity) {
        this.reportFeedOnce();
    }
}
