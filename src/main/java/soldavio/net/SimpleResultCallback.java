/*
 * Adapts a raw HTTP result to a ResultCallback when only success or failure matters, never passing
 * a model on success.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class SimpleResultCallback implements HttpResponseCallback {

    public final ResultCallback callback;

    public SimpleResultCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        if (callback != null) {
            callback.onFail(errCode, errMsg);
        }
    }

    @Override
    public void onSuccess(String result) {
        // The reply is read as the base model; code 0 triggers onSuccess(null), while a nonzero
        // code and its message are forwarded to onFail.
        SoldaVioBaseResponseModel model = new Gson().fromJson(result, SoldaVioBaseResponseModel.class);
        if (model.getCode() == 0) {
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {
            if (callback != null) {
                callback.onFail(model.getCode(), model.getMsg());
            }
        }
    }

}
