// Stand-in for Ocean Engine's attribution SDK com.bytedance.applog.AppLog (reached by reflection): logs each call
// (tag "AppLog" and System.out) and keeps it in `calls`; an OAID observer set after init gets the device's OAID
// from the MSA device service on the main thread.
package com.bytedance.applog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppLog {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private static volatile Context appContext;

    public AppLog() {
    }

    public static void init(Context context, InitConfig config) {
        appContext = context;
        record("init " + config);
    }

    public static void setOaidObserver(final IOaidObserver observer) {
        record("setOaidObserver");
        if (observer == null || appContext == null) {
            return;
        }
        MdidSdkHelper.InitSdk(appContext, false, (isSupport, supplier) -> {
            final String oaid = supplier.getOAID();
            new Handler(Looper.getMainLooper()).post(() -> observer.onOaidLoaded(new IOaidObserver.Oaid(oaid)));
        });
    }

    public static void onEventV3(String event) {
        record("onEventV3 " + event);
    }

    public static void setUserUniqueID(String id) {
        record("setUserUniqueID " + id);
    }

    public static void onResume(Context context) {
        record("onResume " + context);
    }

    public static void onPause(Context context) {
        record("onPause " + context);
    }

    private static void record(String call) {
        String line = "AppLog." + call;
        calls.add(line);
        Log.i("AppLog", line);
        System.out.println(line);
    }
}
