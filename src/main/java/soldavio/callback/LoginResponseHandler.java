/*
 * Turns the login reply into a callback result: onSuccess parses the body into the login model
 * and, on code 0, hands that whole model to the callback.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

public final class LoginResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback callback;

    public LoginResponseHandler(HttpResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // With no callback, both failures and successes are dropped.
        if (this.callback != null) {
            this.callback.onFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onSuccess(String responseData) {
        SoldaVioLoginResponseModel soldaVioLoginResponseModel = new Gson().fromJson(responseData, SoldaVioLoginResponseModel.class);
        // Any code other than 0, such as 1, becomes onFail(1, msg) and the model is not passed on.
        switch (soldaVioLoginResponseModel.getCode()) {
            case 0:
                if (this.callback != null) {
                    this.callback.onSuccess(soldaVioLoginResponseModel);
                }
                break;
            default:
                if (this.callback != null) {
                    this.callback.onFail(soldaVioLoginResponseModel.getCode(), soldaVioLoginResponseModel.getMsg());
                }
                break;
        }
    }
}
