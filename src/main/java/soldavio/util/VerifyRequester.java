/*
 * Sends the anti-addiction heartbeat for the current user once a verify token is available,
 * together with the real and adult flags taken when the timer finished. The response chooses the
 * next step: a notice dialog whose confirm is handled by LogoutTipsListener, an immediate logout
 * when offline, or another login countdown, which keeps the heartbeat cycle going. A failed
 * request also restarts the countdown.
 */
package soldavio.util;

import android.app.Activity;

import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;
import com.soldavio.okjoysdk.entity.response.SoldaVioAntiAdditionHeartResponseModel;
import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

import soldavio.callback.AntiAdditionHeartResponseHandler;
import soldavio.callback.HttpResultCallback;

public class VerifyRequester
        implements OnlineVerifyListener {
    public final ActivityLoginCallback context;

    public final String real;
    public final String adult;

    public VerifyRequester(ActivityLoginCallback context, String real, String adult) {
        this.context = context;

        this.real = real;
        this.adult = adult;
    }

    public void requestVerify(String verify) {
        Activity activity = context.activity;

        // The user id is read when the request is sent, while real and adult were fixed when the
        // timer finished.
        String rid = SoldaVioHelper.currentUser.getUserId();
        String isReal = real;
        String isAdult = adult;

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                SoldaVioAntiAdditionHeartResponseModel response = (SoldaVioAntiAdditionHeartResponseModel) data;

                boolean show = response.data.getShow().equals("1");
                boolean offline = response.data.getOffline().equals("1");
                String message = response.getMsg();

                // With a dialog, the offline decision waits for the confirm button, which
                // LogoutTipsListener handles with the same flag and message.
                if (show) {
                    SoldaVioCustomTipsDialog dialog = new SoldaVioCustomTipsDialog(context.activity);

                    dialog.content = message;
                    dialog.show();

                    dialog.listener = new LogoutTipsListener(
                            context, offline, message);
                } else {
                    // Without a dialog, offline stops the shared timer and reports logout;
                    // otherwise a new countdown starts, so show "0" with offline "0" schedules the
                    // next heartbeat.
                    if (offline) {
                        CountDownHolder.SingletonHolder.instance.cancelTimer();
                        SoldaVioHelper.LoginCallback listener = context.callback;

                        if (listener != null) {
                            listener.onLogout(message);
                        }
                    } else {
                        SoldaVioHelper.startLoginCountdown(context.activity, context.callback);
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                SoldaVioHelper.logDebug("轮询心跳接口失败：code = " + code + "，message = "  + message);
                // A failed heartbeat does not log the user out; the countdown restarts, so another
                // attempt follows.
                SoldaVioHelper.startLoginCountdown(context.activity, context.callback);
            }
        };

        SoldaVioRequestMap requestMap = new SoldaVioRequestMap();

        requestMap.putParameter("rid", rid);
        requestMap.putParameter("real", isReal);
        requestMap.putParameter("adult", isAdult);
        // verify is the token handed over by VerifyResponseCallback, which also stores it in
        // AppState.onlineVerifyCode.
        requestMap.putParameter("verify", verify);

        String querystring = SoldaVioHelper.buildQueryString(requestMap);

        SoldaVioHelper.postRequest("https://api.sdk.example/index.php", querystring,
                new AntiAdditionHeartResponseHandler(callback));
    }
}
