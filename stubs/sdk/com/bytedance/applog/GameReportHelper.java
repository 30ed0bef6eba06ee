// Stand-in for Ocean Engine's com.bytedance.applog.GameReportHelper (reached by reflection): logs each game event
// (tag "GameReportHelper" and System.out) and keeps it in `calls`.
package com.bytedance.applog;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameReportHelper {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static void onEventRegister(String method, boolean isSuccess) {
        record("onEventRegister " + method + " " + isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency,
                                       boolean isSuccess, int amount) {
        record("onEventPurchase " + type + " " + name + " " + id + " " + num + " " + channel + " " + currency + " "
                + isSuccess + " " + amount);
    }

    private static void record(String call) {
        String line = "GameReportHelper." + call;
        calls.add(line);
        Log.i("GameReportHelper", line);
        System.out.println(line);
    }
}
