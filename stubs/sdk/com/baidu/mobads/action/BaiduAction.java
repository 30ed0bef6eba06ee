// Stand-in for Baidu's attribution SDK com.baidu.mobads.action.BaiduAction (reached by reflection): logs each call
// (tag "BaiduAction" and System.out) and keeps it in `calls`.
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the real SDK, no method here sends anything to a server; each call is only recorded.
 */
public class BaiduAction {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static void setPrintLog(boolean printLog) {
        record("setPrintLog " + printLog);
    }

    public static void init(Context context, long userActionSetId, String secretKey) {
        record("init " + userActionSetId + " " + (secretKey == null ? null : "***"));
    }

    public static void setActivateInterval(Context context, int days) {
        record("setActivateInterval " + days);
    }

    public static void setPrivacyStatus(int status) {
        record("setPrivacyStatus " + status);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        record("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " "
                + Arrays.toString(grantResults));
    }

    public static void logAction(String actionType) {
        record("logAction " + actionType);
    }

    public static void logAction(String actionType, JSONObject actionParam) {
        record("logAction " + actionType + " " + actionParam);
    }

    private static void record(String call) {
        String line = "BaiduAction." + call;
        calls.add(line);
        Log.i("BaiduAction", line);
        System.out.println(line);
    }
}
