/*
 * Handles the real-name state response at login. Verified identity details are copied onto the
 * user and saved, and then the code branches on the anti-addiction flag. When the flag is off, an
 * unverified user is sent to the real-name activity, whose result RealNameLoginCallback handles.
 * When it is on, a minor triggers a remaining-time request answered by RemainTimeCallback, which
 * reads this object's user, activity, listener and mustVerify. An adult goes straight to the
 * countdown and continued login.
 */
package soldavio.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;
import com.soldavio.okjoysdk.entity.response.SoldaVioRealNameStateResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioRealNameActivity;

import soldavio.callback.AntiAdditionRemainTimeResponseHandler;
import soldavio.callback.HttpResultCallback;
import soldavio.data.AppState;
import soldavio.login2.RealNameFragment;

public final class RealNameStateCallback
        implements HttpResultCallback {
    public final SoldaVioUserModel user;
    public final Activity activity;

    public final SoldaVioHelper.LoginCallback listener;

    /**
     * Filled in by onSuccess; mustVerify is read later by RemainTimeCallback and
     * TipsConfirmListener when they call checkRealNameLogin.
     */
    public boolean mustVerify;
    public boolean realVerified;
    public boolean isAdult;

    public RealNameStateCallback(SoldaVioUserModel user, Activity activity, SoldaVioHelper.LoginCallback listener) {
        this.user = user;
        this.activity = activity;
        this.listener = listener;

        mustVerify = false;
        realVerified = false;
        isAdult = false;
    }

    @Override
    public void onSuccess(Object data) {
        SoldaVioRealNameStateResponseModel response = (SoldaVioRealNameStateResponseModel) data;

        // A null state throws here; "0" marks the user as verified, and "2" marks verification as
        // required.
        String state = response.data.getState();

        // 实名认证通过
        if (state.equals("0")) {
            realVerified = true;

            user.setReal(true);

            user.setRealName(response.data.getCname());
            user.setIdCard(response.data.getIdcard());
            user.setAge(response.data.getAge());

            // isAdult stays false unless the adult field is exactly 1, so a value such as 0 or 2
            // saves the user as a minor.
            if (response.data.getAdult() == 1) {
                isAdult = true;
            }

            user.setAdult(isAdult);

            // The user is saved before any branch, so the later isReal() and isAdult() checks see
            // the updated values.
            SoldaVioCurrentUserManager.saveUser(activity, user);
        }

        // Only "2" sets mustVerify; the flag is passed to the real-name activity as isMust and
        // later to checkRealNameLogin.
        if (response.data.getState().equals("2")) {
            mustVerify = true;
        }

        if (!AppState.isAntiAddictionEnabled) {
            // 未实名则打开实名认证页面
            if (!realVerified) {
                Intent intent = new Intent(activity, SoldaVioRealNameActivity.class);

                Bundle argv = new Bundle();

                // isLogin marks the activity as opened during login; overridePendingTransition(0,
                // 0) removes the transition animation.
                argv.putBoolean("isLogin", true);
                argv.putBoolean("isMust", mustVerify);
                intent.putExtras(argv);

                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);

                // The listener is set statically on RealNameFragment right after the activity
                // starts, so the fragment's result reaches this login flow.
                RealNameFragment.setListener(new RealNameLoginCallback(this));
            } else {
                if (listener == null) {
                    return;
                }

                listener.onContinueLogin(user);
            }
        }
        else {
            // 未成年用户需查询剩余游戏时间
            if (!user.isAdult()) {
                // For an unverified user these are sent as real "0" and adult "0"; a verified
                // minor sends real "1" and adult "0".
                String isReal = user.isReal() ? "1" : "0";
                String isAdult = user.isAdult() ? "1" : "0";
                String rid = user.getUserId();

                // The callback keeps this object as its owner, so it can reach the user, activity,
                // mustVerify and listener later.
                RemainTimeCallback callback = new RemainTimeCallback(this);

                SoldaVioRequestMap requestMap = new SoldaVioRequestMap();

                requestMap.putParameter("rid", rid);
                requestMap.putParameter("real", isReal);
                requestMap.putParameter("adult", isAdult);

                String querystring = SoldaVioHelper.buildQueryString(requestMap);

                SoldaVioHelper.postRequest("https://api.sdk.example/time.php", querystring,
                        new AntiAdditionRemainTimeResponseHandler(callback));
            } else {
                // An adult starts the countdown even when no listener exists; only the
                // continue-login notice depends on the listener.
                SoldaVioHelper.startLoginCountdown(activity, listener);

                if (listener == null) {
                    return;
                }

                listener.onContinueLogin(user);
            }
        }
    }

    @Override
    public void onFail(int code, String message) {
        // A failed lookup does not block login: the error is logged and the user continues
        // unchanged.
        SoldaVioHelper.logDebug("获取实名认证状态失败：code = " + code + "，message = " + message);

        if (listener != null) {
            listener.onContinueLogin(user);
        }
    }
}
