/*
 * Handles status-only replies in the same way as BaseResponseHandler. The body is parsed into the
 * base model, code 0 becomes onSuccess(null), and a non-zero code or a transport failure becomes
 * onFail with its code and message.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

/**
 * 空的接口调用响应结果处理器
 */
public final class EmptyResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback listener;

    public EmptyResponseHandler(HttpResultCallback listener) {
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

        // The success payload is always null here, so callers learn only that the call worked. Any
        // data in the body is dropped.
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
