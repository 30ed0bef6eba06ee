/*
 * Handles the device-login response with the same login model as the account login. Code 0 hands
 * that model to onSuccess; any other code hands the server's code and message to onFail.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

public final class OpenLoginResponseHandler implements HttpResponseListener {
    public final ResultCallback callback;

    public OpenLoginResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        SoldaVioLoginResponseModel model = gson.fromJson(response, SoldaVioLoginResponseModel.class);
        if (model.getCode() == 0) {
            if (callback != null) {
                callback.onSuccess(model);
            }
        } else {
            // A null callback means neither outcome is reported.
            if (callback != null) {
                callback.onFail(model.getCode(), model.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }
}
