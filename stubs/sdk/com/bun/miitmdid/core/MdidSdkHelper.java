// Stand-in for MSA's com.bun.miitmdid.core.MdidSdkHelper (the OAID device service): InitSdk answers the listener
// at once with isSupport true and an OAID that is stable for this device (derived from ANDROID_ID, or from a UUID
// kept for the life of the process when there is none), and returns 0.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
    private static final String PROCESS_DEVICE_ID = UUID.randomUUID().toString();

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String androidId = null;
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        String device = TextUtils.isEmpty(androidId) ? PROCESS_DEVICE_ID : androidId;
        final String oaid = UUID.nameUUIDFromBytes(("oaid:" + device).getBytes(StandardCharsets.UTF_8)).toString();
        if (isLogOn) {
            Log.i("MdidSdkHelper", "InitSdk oaid=" + oaid);
        }
        if (listener != null) {
            listener.OnSupport(true, () -> oaid);
        }
        return 0;
    }
}
