/*
 * Relays the reply of the real-name submission to a ResultCallback. onFailure forwards transport
 * errors as given. onSuccess parses the body as SoldaVioRealNameResponseModel, gives the whole
 * model to onSuccess on code 0, and otherwise sends the server's code and message to onFail.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioRealNameResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class RealNameHandler implements HttpResponseCallback {

    public final ResultCallback callback;

    public RealNameHandler(ResultCallback callback) {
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
        SoldaVioRealNameResponseModel responseModel = gson.fromJson(
                resultStr, SoldaVioRealNameResponseModel.class);
        // Only code 0 counts as accepted; the message of any other code is passed on for the
        // caller to show or log.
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
