/*
 * Processes the payment-status reply. Gson parses the body into the pay-status model. Code 0 hands
 * the model to the listener, and any other code or a transport failure is reported through onFail
 * with a code and message.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayStatusResponseModel;

/**
 * 支付状态查询结果响应处理器
 */
public final class PayStatusResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback listener;

    public PayStatusResponseHandler(HttpResultCallback listener) {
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
        SoldaVioPayStatusResponseModel responseModel = new Gson().fromJson(responseData, SoldaVioPayStatusResponseModel.class);

        // A non-zero code means the query itself failed. The model, and any payment state in it,
        // is then not delivered.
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
