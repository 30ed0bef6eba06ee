/*
 * Converts the reply of a pay status query for a ResultCallback. onFailure passes transport errors
 * straight on. onSuccess parses the body as SoldaVioPayStatusResponseModel, delivers the whole
 * model on code 0, and otherwise reports the server's code and message through onFail.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayStatusResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class PayStatusHandler implements HttpResponseCallback {

    public final ResultCallback callback;

    public PayStatusHandler(ResultCallback callback) {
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
        SoldaVioPayStatusResponseModel responseModel = gson.fromJson(
                resultStr, SoldaVioPayStatusResponseModel.class);
        // The check is on the reply's own code, so an HTTP success with a nonzero code still ends
        // in onFail.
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
