/*
 * Adapts a raw HTTP result for calls that return no useful payload, reporting success as
 * onSuccess(null) and failure with a code and message.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class PlainResultCallback implements HttpResponseCallback {

    public final ResultCallback callback;

    public PlainResultCallback(ResultCallback callback) {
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
        // Only the base model's code and message are read; 0 means success, and any other value is
        // forwarded to onFail along with the server text.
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
