/*
 * Processes the reply to an order-creation call. A received body is parsed into the pay-order
 * model, and its code routes it to onSuccess with the model or onFail with the server code and
 * message. Transport failures bypass parsing.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayOrderResponseModel;

/**
 * 生成订单结果响应处理器
 */
public final class PayOrderResponseHandler2 implements HttpResponseCallback{

    public final HttpResultCallback listener;

    public PayOrderResponseHandler2(HttpResultCallback listener) {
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
        SoldaVioPayOrderResponseModel responseModel = new Gson().fromJson(responseData, SoldaVioPayOrderResponseModel.class);

        // Only code 0 delivers the order model. Every other code reports failure, so no order data
        // reaches the listener in that case.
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
