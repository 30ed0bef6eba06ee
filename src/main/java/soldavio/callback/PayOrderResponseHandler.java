/*
 * Routes the order-creation reply to a callback: onFailure forwards its error pair as received,
 * and onSuccess parses the body with a fresh Gson into the pay-order model before checking its
 * code.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayOrderResponseModel;

/**
 * Parses the order-creation reply into SoldaVioPayOrderResponseModel and hands the full model to the
 * callback when the code is 0.
 */
public final class PayOrderResponseHandler implements HttpResponseCallback {

    /**
     * 创建订单的回调
     */
    public final HttpResultCallback callback;

    public PayOrderResponseHandler(HttpResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Without a callback, neither an order result nor an error is reported.
        if (this.callback != null) {
            this.callback.onFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onSuccess(String responseData) {
        SoldaVioPayOrderResponseModel payOrderResponseModel = new Gson().fromJson(responseData, SoldaVioPayOrderResponseModel.class);
        // Code 0 is the only success; a reply with code 8 reaches onFail(8, msg) and any order
        // data in it is dropped.
        switch (payOrderResponseModel.getCode()) {
            case 0:
                if (this.callback != null) {
                    this.callback.onSuccess(payOrderResponseModel);
                }
                break;
            default:
                if (this.callback != null) {
                    this.callback.onFail(payOrderResponseModel.getCode(), payOrderResponseModel.getMsg());
                }
                break;
        }
    }
}
