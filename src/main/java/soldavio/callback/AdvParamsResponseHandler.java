/*
 * Turns the reply to the ad-parameter query into a listener callback. A transport failure goes
 * straight to the listener. A received body is parsed with Gson into the ad-params model, and the
 * model's code decides between success and failure.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioAdvParamsResponseModel;

/**
 * 广告参数查询结果响应处理器
 */
public final class AdvParamsResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback listener;

    public AdvParamsResponseHandler(HttpResultCallback listener) {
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
        SoldaVioAdvParamsResponseModel responseModel = new Gson().fromJson(responseData, SoldaVioAdvParamsResponseModel.class);

        // Code 0 counts as success and passes the whole parsed model on. Any other code goes to
        // onFail with the server's own code and message, the same path that transport failures
        // take.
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
