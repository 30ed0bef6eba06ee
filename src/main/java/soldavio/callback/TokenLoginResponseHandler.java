/*
 * Turns the token login reply into a callback result with the shared login model: on code 0 the
 * whole parsed model goes to onSuccess.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

public final class TokenLoginResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback callback;

    public TokenLoginResponseHandler(HttpResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // A null callback means both outcomes are discarded.
        if (this.callback != null) {
            this.callback.onFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onSuccess(String responseData) {
        SoldaVioLoginResponseModel loginResponseModel = new Gson().fromJson(responseData, SoldaVioLoginResponseModel.class);
        // Non-zero codes, e.g. 1, become onFail(1, msg) and the model is dropped, joining errors
        // passed to onFailure on one path.
        switch (loginResponseModel.getCode()) {
            case 0:
                if (this.callback != null) {
                    this.callback.onSuccess(loginResponseModel);
                }
                break;
            default:
                if (this.callback != null) {
                    this.callback.onFail(loginResponseModel.getCode(), loginResponseModel.getMsg());
                }
                break;
        }
    }
}
