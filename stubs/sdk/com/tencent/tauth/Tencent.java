// Stand-in for QQ Connect's com.tencent.tauth.Tencent: plays the QQ app's part in a sign-in. login() answers the
// listener on the main thread as system property standin.signin.qq says: ok (default, onComplete with a
// JSONObject openid="qq.<appId>.<user>" (an openid is per app), ret=0; user = standin.signin.user or "player1"),
// cancel (onCancel) or deny (onError). The answer goes straight to the listener, so onActivityResultData has
// nothing left to deliver.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class Tencent {
    public final String appId;
    private volatile String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        log("Tencent.createInstance appId=" + appId);
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        return true;
    }

    public int login(Activity activity, final IUiListener listener, Map<String, Object> params) {
        final String mode = System.getProperty("standin.signin.qq", "ok");
        log("Tencent.login appId=" + appId + " params=" + params + " mode=" + mode);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if ("cancel".equals(mode)) {
                listener.onCancel();
            } else if ("deny".equals(mode)) {
                listener.onError(new UiError(-4, "the user denied authorisation", "appId " + appId));
            } else {
                String user = System.getProperty("standin.signin.user", "player1");
                JSONObject values = new JSONObject();
                try {
                    values.put("ret", 0);
                    values.put("openid", "qq." + appId + "." + user);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                openId = values.optString("openid");
                listener.onComplete(values);
            }
        });
        return 0;
    }

    public void logout(Context context) {
        log("Tencent.logout openid=" + openId);
        openId = null;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void log(String line) {
        Log.i("Tencent", line);
        System.out.println(line);
    }
}
