// Stand-in for Qiyu's customer service com.qiyukf.unicorn.api.Unicorn: keeps init state and user info; opening
// the service screen starts no activity but logs (tag "Unicorn" and System.out) the title, source and user, and
// keeps them in lastTitle/lastSource/lastOpenedUserId for tests.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.qiyukf.nimlib.sdk.RequestCallback;

public class Unicorn {
    private static volatile boolean initialized;
    public static volatile String appKey;
    public static volatile YSFUserInfo userInfo;
    public static volatile String lastTitle;
    public static volatile ConsultSource lastSource;
    public static volatile String lastOpenedUserId;
    public static volatile String lastOpenedUserData;

    public static boolean isInit() {
        return initialized;
    }

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        initialized = context != null && !TextUtils.isEmpty(appKey);
        Unicorn.appKey = appKey;
        log("Unicorn.init appKey=" + appKey + " ok=" + initialized);
        return initialized;
    }

    public static void logout() {
        log("Unicorn.logout user=" + (userInfo == null ? null : userInfo.userId));
        userInfo = null;
    }

    public static boolean setUserInfo(final YSFUserInfo info, final RequestCallback<Void> callback) {
        final boolean ok = initialized && info != null && !TextUtils.isEmpty(info.userId);
        if (ok) {
            userInfo = info;
        }
        log("Unicorn.setUserInfo userId=" + (info == null ? null : info.userId) + " ok=" + ok);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (ok) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailed(initialized ? 400 : 1000);
                }
            });
        }
        return ok;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        if (!initialized) {
            log("Unicorn.openServiceActivity ignored: not initialised");
            return;
        }
        YSFUserInfo user = userInfo;
        lastTitle = title;
        lastSource = source;
        lastOpenedUserId = user == null ? null : user.userId;
        lastOpenedUserData = user == null ? null : user.data;
        log("Unicorn.openServiceActivity title=" + title + " source=" + source
                + " user=" + lastOpenedUserId + " data=" + lastOpenedUserData);
    }

    private static void log(String line) {
        Log.i("Unicorn", line);
        System.out.println(line);
    }
}
