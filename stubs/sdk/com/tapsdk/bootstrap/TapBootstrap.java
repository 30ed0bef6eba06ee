// Stand-in for TapTap's com.tapsdk.bootstrap.TapBootstrap: plays the TapTap app's part in a sign-in. login()
// answers the registered listener on the main thread as system property standin.signin.taptap says: ok (default,
// loginSuccess with accessToken "taptap.<clientId>.<user>", user = standin.signin.user or "player1", and macKey =
// hex SHA-256 of "<clientSecret>:<accessToken>"), cancel (loginCancel) or deny (loginFail).
package com.tapsdk.bootstrap;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tapsdk.bootstrap.account.TapLoginResultListener;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.tds.common.entities.AccessToken;
import com.tds.common.entities.TapConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TapBootstrap {
    private static volatile TapConfig config;
    private static volatile AccessToken currentToken;
    private static volatile TapLoginResultListener listener;

    public static void init(Activity activity, TapConfig tapConfig) {
        config = tapConfig;
        log("TapBootstrap.init clientId=" + (tapConfig == null ? null : tapConfig.clientId));
    }

    public static void registerLoginResultListener(TapLoginResultListener resultListener) {
        listener = resultListener;
    }

    public static AccessToken getCurrentToken() {
        return currentToken;
    }

    public static void logout() {
        log("TapBootstrap.logout");
        currentToken = null;
    }

    public static void login(Activity activity, int loginType, String... permissions) {
        final TapConfig c = config;
        final String mode = System.getProperty("standin.signin.taptap", "ok");
        log("TapBootstrap.login type=" + loginType + " mode=" + mode);
        new Handler(Looper.getMainLooper()).post(() -> {
            TapLoginResultListener l = listener;
            if (l == null) {
                return;
            }
            if (c == null || c.clientId == null) {
                l.loginFail(new TapError(-1, "TapBootstrap not initialised"));
            } else if ("cancel".equals(mode)) {
                l.loginCancel();
            } else if ("deny".equals(mode)) {
                l.loginFail(new TapError(403, "the user denied authorisation"));
            } else {
                String token = "taptap." + c.clientId + "." + System.getProperty("standin.signin.user", "player1");
                currentToken = new AccessToken(token, sha256Hex(c.clientSecret + ":" + token));
                l.loginSuccess(currentToken);
            }
        });
    }

    private static String sha256Hex(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void log(String line) {
        Log.i("TapBootstrap", line);
        System.out.println(line);
    }
}
