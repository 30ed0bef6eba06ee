/*
 * Adapts a raw HTTP result into ResultCallback calls when the caller only needs to know whether
 * the server accepted the request; transport errors pass through unchanged.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class GenericResultCallback implements HttpResponseCallback {

    public final ResultCallback callback;

    public GenericResultCallback(ResultCallback callback) {
        super();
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
        // The JSON is read as the base model; code 0 yields onSuccess(null), and a nonzero code
        // such as 2 becomes onFail(2, msg).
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
