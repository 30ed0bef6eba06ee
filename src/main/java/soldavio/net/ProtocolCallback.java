/*
 * Converts a raw protocol HTTP result into ResultCallback calls, with transport errors forwarded
 * as received.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioProtocolResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class ProtocolCallback implements HttpResponseCallback {

    public final ResultCallback callback;

    public ProtocolCallback(ResultCallback callback) {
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
        // Gson builds the protocol-response subclass so its extra fields are kept; on code 0 that
        // model goes to onSuccess, otherwise the server's code and message go to onFail and
        // nothing else is passed.
        SoldaVioBaseResponseModel model = new Gson().fromJson(result, SoldaVioProtocolResponseModel.class);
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
