/*
 * Turns raw login HTTP results into ResultCallback calls: transport errors pass straight through,
 * and parsed replies are split by their code.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class AccountLoginCallback implements HttpResponseCallback {

    public final ResultCallback callback;

    public AccountLoginCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        if(callback != null) {
            callback.onFail(errCode, errMsg);
        }
    }

    @Override
    public void onSuccess(String result) {
        // Parsed as the login-response subclass, so the model handed on keeps its extra fields;
        // code 0 means success, and any other code goes to onFail with the server's message.
        SoldaVioBaseResponseModel model = new Gson().fromJson(result, SoldaVioLoginResponseModel.class);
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
