/*
 * Processes the real-name verification reply. Gson reads the body into the real-name model. Code 0
 * delivers that model to the listener. A non-zero code delivers the server's code and message to
 * onFail, as a transport failure does with its own code and message.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioRealNameResponseModel;

/**
 * 实名认证结果响应处理器
 */
public final class RealNameResponseHandler implements HttpResponseCallback {


    public final HttpResultCallback listener;

    public RealNameResponseHandler(HttpResultCallback listener) {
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
        SoldaVioRealNameResponseModel responseModel = new Gson().fromJson(responseData, SoldaVioRealNameResponseModel.class);

        // Only code 0 counts as a successful verification call. Any other code keeps the model
        // from the listener.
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
