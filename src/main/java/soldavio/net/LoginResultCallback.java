/*
 * Routes a login reply to a ResultCallback: transport errors go to onFail as received, and parsed
 * replies are judged by their code.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class LoginResultCallback implements HttpResponseCallback {

    public final ResultCallback callback;

    public LoginResultCallback(ResultCallback callback) {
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
        // Gson fills the login-response subclass; with code 0 the whole model goes to onSuccess,
        // while code 3, say, becomes onFail(3, msg) with the server's message.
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
