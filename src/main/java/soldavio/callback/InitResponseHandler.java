/*
 * Processes the SDK initialisation reply. Gson reads the body into the init model. When its code
 * is 0 the listener receives the whole model. A non-zero code or a transport failure reaches
 * onFail with a code and message.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioInitResponseModel;

/**
 * SDK初始化结果响应处理器
 */
public final class InitResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback listener;

    public InitResponseHandler(HttpResultCallback listener) {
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
        SoldaVioInitResponseModel responseModel = new Gson().fromJson(responseData, SoldaVioInitResponseModel.class);

        // Code 0 is the only success value. For example, a body with code 2 ends in onFail(2, msg)
        // and the init model is discarded.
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
