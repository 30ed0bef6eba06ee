/*
 * Maps a raw pay-order HTTP result onto a ResultCallback, forwarding transport errors unchanged;
 * nothing is called when the wrapped callback is null.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayOrderResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class PayOrderResultCallback implements HttpResponseCallback {

    public final ResultCallback callback;

    public PayOrderResultCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        if (null != callback) {
            callback.onFail(errCode, errMsg);
        }
    }

    @Override
    public void onSuccess(String result) {
        // Uses the same pay-order response subclass as PayOrderCallback; code 0 hands that model
        // to onSuccess, while a nonzero code such as 5 becomes onFail(5, msg).
        SoldaVioBaseResponseModel model = new Gson().fromJson(result, SoldaVioPayOrderResponseModel.class);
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
