package soldavio.util;

import android.app.Activity;

import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;
import com.soldavio.okjoysdk.entity.response.SoldaVioAntiAdditionHeartResponseModel;
import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

import soldavio.callback.AntiAdditionHeartResponseHandler;
import soldavio.callback.HttpResultCallback;

public class VerifyRequester
        implements OnlineVerifyListener {
    public final SoldaVioLoginHelper.LoginContext context;

    public final String real;
    public final String adult;

    public VerifyRequester(SoldaVioLoginHelper.LoginContext context, String real, String adult) {
        this.context = context;

        this.real = real;
        this.adult = adult;
    }

    public void requestVerify(String verify) {
        Activity activity = context.activity;

        String rid = SoldaVioLoginHelper.currentUser.getUserId();
        String isReal = real;
        String isAdult = adult;

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                SoldaVioAntiAdditionHeartResponseModel response = (SoldaVioAntiAdditionHeartResponseModel) data;

                boolean show = response.data.getShow().equals("1");
                boolean offline = response.data.getOffline().equals("1");
                String message = response.getMsg();

                if (show) {
                    SoldaVioCustomTipsDialog dialog = new SoldaVioCustomTipsDialog(context.activity);

                    dialog.content = message;
                    dialog.show();

                    dialog.tipsButtonListener = new LogoutTipsListener(
                            context, offline, message);
                } else {
                    if (offline) {
                        CountDownHolder.SingletonHolder.instance.cancelTimer();
                        SoldaVioLoginHelper.LoginListener listener = context.listener;

                        if (listener != null) {
                            listener.onLogout(message);
                        }
                    } else {
                        SoldaVioLoginHelper.startHeartbeat(context.activity, context.listener);
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                SoldaVioLoginHelper.logDebug("轮询心跳接口失败：code = " + code + "，message = "  + message);
                SoldaVioLoginHelper.startHeartbeat(context.activity, context.listener);
            }
        };

        SoldaVioRequestMap requestMap = new SoldaVioRequestMap();

        requestMap.putParameter("rid", rid);
        requestMap.putParameter("real", isReal);
        requestMap.putParameter("adult", isAdult);
        requestMap.putParameter("verify", verify);

        String querystring = SoldaVioLoginHelper.buildQueryString(requestMap);

        SoldaVioLoginHelper.postRequest("http://api.sdk.example/index.php", querystring,
                new AntiAdditionHeartResponseHandler(callback));
    }
}
