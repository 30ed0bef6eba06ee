/*
 * Converts a raw product-info HTTP result into ResultCallback calls, passing transport errors
 * through and doing nothing when the callback is null.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioProductInfoResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class ProductInfoCallback implements HttpResponseCallback {

    public final ResultCallback callback;

    public ProductInfoCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        if(null != callback) {
            callback.onFail(errCode, errMsg);
        }
    }

    @Override
    public void onSuccess(String result) {
        // Parsed as the product-info response subclass so its extra fields reach onSuccess; code 0
        // is success, and any other code goes to onFail with the server's message.
        SoldaVioBaseResponseModel model = new Gson().fromJson(result, SoldaVioProductInfoResponseModel.class);
        if (model.getCode() == 0) {
            if(null != callback) {
                callback.onSuccess(model);
            }
        } else {
            if(null != callback) {
                callback.onFail(model.getCode(), model.getMsg());
            }
        }
    }

}
