/*
 * Processes the anti-addiction heartbeat reply. Gson parses the body into the heartbeat model, and
 * the listener gets that model when the code is 0. Otherwise the listener gets onFail with the
 * server code and message, and a transport error is passed through unchanged.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioAntiAdditionHeartResponseModel;

/**
 * 防沉迷心跳响应处理器
 */
public final class AntiAdditionHeartResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback listener;

    public AntiAdditionHeartResponseHandler(HttpResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (listener != null) {
            listener.onFail(code, msg);
        }
    }

    @Override
    public void onSuccess(String responseData) {
        SoldaVioAntiAdditionHeartResponseModel responseModel = new Gson().fromJson(responseData, SoldaVioAntiAdditionHeartResponseModel.class);

        // The code in the body, not the HTTP outcome, decides success at this point. A body that
        // arrives with a non-zero code is still reported as a failure.
        if (responseModel.getCode() == 0) {
            if (listener != null) {
                listener.onSuccess(responseModel);
            }
        } else {
            if (listener != null) {
                listener.onFail(responseModel.getCode(), responseModel.getMsg());
            }
        }
    }
}
