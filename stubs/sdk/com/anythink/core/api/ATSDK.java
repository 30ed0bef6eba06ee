// Stand-in for TopOn's com.anythink.core.api.ATSDK: records the app id and key given to init; ads load only after it.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    public static volatile String appId;
    public static volatile String appKey;
    public static volatile boolean networkLogDebug;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
        AdServerStandIn.log("ATSDK.init appId=" + appId + " appKey=" + (appKey == null ? null : "***"));
    }

    public static String getSDKVersionName() {
        return "standin-1.0";
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
        Log.i("anythink", "ATSDK.setNetworkLogDebug " + debug);
    }
}
