// Part of the TopOn (com.anythink) stand-in: the ad network's answer to a load, read from system property
// standin.ads = ok (fill) | fail (no fill, answered with an AdError) | silent (never answers). Not a TopOn class.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public final class AdServerStandIn {
    private AdServerStandIn() {
    }

    public static void log(String line) {
        Log.i("anythink", line);
        System.out.println(line);
    }

    /** Runs the network's answer later on the main thread, as the real SDK does. */
    public static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static boolean silent() {
        return "silent".equals(System.getProperty("standin.ads", "ok"));
    }

    /** Null when the network fills the placement, else the error it reports. */
    public static AdError loadError(String format, String placementId) {
        if (TextUtils.isEmpty(ATSDK.appId)) {
            return new AdError("2002", "SDK not initialised: ATSDK.init was not called", "", "");
        }
        if (TextUtils.isEmpty(placementId)) {
            return new AdError("3001", "placement id is empty", "", "");
        }
        if ("fail".equals(System.getProperty("standin.ads", "ok"))) {
            return new AdError("4001", "no fill", "-1",
                    "no " + format + " ad to fill placement " + placementId + " of app " + ATSDK.appId);
        }
        return null;
    }
}
