/*
 * Reduces a raw HTTP result to a yes/no outcome for a ResultCallback: success carries no data, and
 * failure carries a code and message.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class BaseResponseCallback implements HttpResponseCallback {

    public final ResultCallback callback;

    public BaseResponseCallback(ResultCallback callback) {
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
        // Only the common code and message are read; code 0 yields onSuccess(null), so callers get
        // no model, and any other code goes to onFail.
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
