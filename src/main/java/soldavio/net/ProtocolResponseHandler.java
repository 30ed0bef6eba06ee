/*
 * Converts the protocol call's reply for a ResultCallback. Transport errors from onFailure are
 * forwarded unchanged. onSuccess decodes the body into SoldaVioProtocolResponseModel, passes the
 * full model to onSuccess when code equals 0, and otherwise forwards the server's code and message
 * to onFail.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioProtocolResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class ProtocolResponseHandler implements HttpResponseCallback {

    public final ResultCallback callback;

    public ProtocolResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (null != callback) {
            callback.onFail(code, msg);
        }
    }

    @Override
    public void onSuccess(String resultStr) {
        Gson gson = new Gson();
        SoldaVioProtocolResponseModel responseModel = gson.fromJson(
                resultStr, SoldaVioProtocolResponseModel.class);
        // Each outcome results in exactly one call to the callback, either onSuccess or onFail.
        if (0 == responseModel.getCode()) {
            if (null != callback) {
                callback.onSuccess(responseModel);
            }
        } else {
            if (null != callback) {
                callback.onFail(responseModel.getCode(), responseModel.getMsg());
            }
        }
    }

}
