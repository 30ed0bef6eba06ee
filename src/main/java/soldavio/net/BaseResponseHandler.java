/*
 * Handles replies where only the status matters. onSuccess parses the body as
 * SoldaVioBaseResponseModel and treats code 0 as success. Any other code is forwarded with the
 * server message to onFail, and onFailure passes transport errors through.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class BaseResponseHandler implements HttpResponseCallback {

    public final ResultCallback callback;

    public BaseResponseHandler(ResultCallback callback) {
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
        SoldaVioBaseResponseModel responseModel = gson.fromJson(resultStr, SoldaVioBaseResponseModel.class);
        if (0 == responseModel.getCode()) {
            if (null != callback) {
                // A successful reply carries no payload, so callers receive null and must not read
                // data from it.
                callback.onSuccess(null);
            }
        } else {
            if (null != callback) {
                callback.onFail(responseModel.getCode(), responseModel.getMsg());
            }
        }
    }

}
