/*
 * Converts raw login HTTP results into ResultCallback calls, forwarding transport errors unchanged
 * and skipping all calls when no callback was given.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class LoginCallback implements HttpResponseCallback {

    public final ResultCallback callback;

    public LoginCallback(ResultCallback callback) {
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
        // Built as the login-response subclass so its extra fields survive to onSuccess; success
        // means code 0, and any other code is passed to onFail with its message.
        SoldaVioBaseResponseModel model = new Gson().fromJson(result, SoldaVioLoginResponseModel.class);
        if (model.getCode() == 0) {
            if (null != callback) {
                callback.onSuccess(model);
            }
        } else {
            if(null != callback) {
                callback.onFail(model.getCode(), model.getMsg());
            }
        }
    }

}
