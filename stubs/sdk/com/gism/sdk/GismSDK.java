// Stand-in for UC's attribution SDK com.gism.sdk.GismSDK (reached by reflection): logs each call (tag "GismSDK"
// and System.out) and keeps it in `calls`; getOaid answers, after init, with the device's OAID from the MSA
// device service on the main thread.
package com.gism.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.gism.sdk.callback.onOaidGetCallback;
import com.gism.sdk.event.IGismEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GismSDK {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private static volatile GismConfig config;

    public static void init(GismConfig gismConfig) {
        config = gismConfig;
        record("init " + gismConfig);
    }

    public static void getOaid(final onOaidGetCallback callback) {
        record("getOaid");
        GismConfig c = config;
        if (callback == null || c == null || c.application == null) {
            return;
        }
        MdidSdkHelper.InitSdk(c.application, false, (isSupport, supplier) -> {
            final String oaid = supplier.getOAID();
            new Handler(Looper.getMainLooper()).post(() -> callback.onOaidGet(oaid));
        });
    }

    public static void onLaunchApp() {
        record("onLaunchApp");
    }

    public static void onExitApp() {
        record("onExitApp");
    }

    public static void onEvent(IGismEvent event) {
        record("onEvent " + event);
    }

    private static void record(String call) {
        String line = "GismSDK." + call;
        calls.add(line);
        Log.i("GismSDK", line);
        System.out.println(line);
    }
}
