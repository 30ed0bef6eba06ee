// Stand-in for Kuaishou's attribution SDK com.kwai.monitor.log.TurboAgent (reached by reflection): logs each call
// (tag "TurboAgent" and System.out) and keeps it in `calls`; a registered OAIDListener gets the device's OAID
// from the MSA device service on the main thread.
package com.kwai.monitor.log;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the real SDK, nothing is reported to a server; each call is only recorded, and the OAID
 * comes from MdidSdkHelper in these stubs rather than the device's identifier service.
 */
public class TurboAgent {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private static volatile OAIDListener oaidListener;

    public static void init(TurboConfig config) {
        record("init " + config);
    }

    public static void registerOAIDListener(Context context, OAIDListener listener) {
        record("registerOAIDListener");
        oaidListener = listener;
        MdidSdkHelper.InitSdk(context, false, (isSupport, supplier) -> {
            final String oaid = supplier.getOAID();
            new Handler(Looper.getMainLooper()).post(() -> {
                OAIDListener l = oaidListener;
                if (l != null) {
                    l.OnOAIDValid(oaid);
                }
            });
        });
    }

    public static void unRegisterOAIDListener() {
        record("unRegisterOAIDListener");
        oaidListener = null;
    }

    public static void onAppActive() {
        record("onAppActive");
    }

    public static void onPageResume(Activity activity) {
        record("onPageResume " + activity);
    }

    public static void onPagePause(Activity activity) {
        record("onPagePause " + activity);
    }

    public static void onRegister() {
        record("onRegister");
    }

    public static void onPay(double value) {
        record("onPay " + value);
    }

    private static void record(String call) {
        String line = "TurboAgent." + call;
        calls.add(line);
        Log.i("TurboAgent", line);
        System.out.println(line);
    }
}
