/*
 * Adapts a raw HTTP result for calls whose reply carries no payload the caller needs: success is
 * signalled with a null argument.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class EmptyDataCallback implements HttpResponseCallback {

    public final ResultCallback callback;

    public EmptyDataCallback(ResultCallback callback) {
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
        // Only code and message are read from the JSON; code 0 calls onSuccess(null), and any
        // other value forwards that code and message to onFail.
        SoldaVioBaseResponseModel model = new Gson().fromJson(result, SoldaVioBaseResponseModel.class);
        if (model.getCode() == 0) {
            if(null != callback) {
                callback.onSuccess(null);
            }
        } else {
            if(null != callback) {
                callback.onFail(model.getCode(), model.getMsg());
            }
        }
    }

}
