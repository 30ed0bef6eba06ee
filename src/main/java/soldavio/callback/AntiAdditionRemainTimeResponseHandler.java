/*
 * Processes the reply to the anti-addiction remaining-time query. A body arrives as a JSON string,
 * is parsed into the remaining-time model, and is sorted by its code into onSuccess with the model
 * or onFail with the server code and message. Transport failures reach onFail directly.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioAntiAdditionRemainTimeResponseModel;

/**
 * 防沉迷剩余时间查询响应处理器
 */
public final class AntiAdditionRemainTimeResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback listener;

    public AntiAdditionRemainTimeResponseHandler(HttpResultCallback listener) {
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
        SoldaVioAntiAdditionRemainTimeResponseModel responseModel = new Gson().fromJson(responseData, SoldaVioAntiAdditionRemainTimeResponseModel.class);

        // Code 0 gives the listener the full model, so the listener has to read the remaining-time
        // fields from it. A non-zero code delivers only the code and message.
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
