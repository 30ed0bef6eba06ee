// Stand-in for Tencent's attribution SDK com.qq.gdt.action.GDTAction (reached by reflection): logs each call
// (tag "GDTAction" and System.out, e.g. "GDTAction.logAction PURCHASE {...}") and keeps it in `calls`.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GDTAction {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static void init(Context context, String userActionSetId, String appSecretKey) {
        record("init " + userActionSetId + " " + (appSecretKey == null ? null : "***"));
    }

    public static void logAction(String actionType) {
        record("logAction " + actionType);
    }

    public static void logAction(String actionType, JSONObject actionParam) {
        record("logAction " + actionType + " " + actionParam);
    }

    public static void setUserUniqueId(String id) {
        record("setUserUniqueId " + id);
    }

    private static void record(String call) {
        String line = "GDTAction." + call;
        calls.add(line);
        Log.i("GDTAction", line);
        System.out.println(line);
    }
}
