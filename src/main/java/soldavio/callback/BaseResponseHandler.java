/*
 * Handles calls whose reply carries only a status. The body is parsed into the base model just to
 * read its code and message. On code 0 the listener gets onSuccess(null), and anything else,
 * including transport failures, becomes onFail.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

/**
 * 基础的接口调用响应结果处理器
 */
public final class BaseResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback listener;

    public BaseResponseHandler(HttpResultCallback listener) {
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
        SoldaVioBaseResponseModel responseModel = new Gson().fromJson(responseData, SoldaVioBaseResponseModel.class);

        // On success no data is handed on. A listener using this handler must expect a null
        // argument in onSuccess.
        if (responseModel.getCode() == 0) {
            if (listener != null) {
                listener.onSuccess(null);
            }
        } else {
            if (listener != null) {
                listener.onFail(responseModel.getCode(), responseModel.getMsg());
            }
        }
    }
}
