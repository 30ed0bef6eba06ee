/*
 * Turns the activation-code reply into a callback result: onFailure passes the error pair through
 * untouched, and onSuccess parses the body with a fresh Gson and branches on the parsed code.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

/**
 * Parses the reply as SoldaVioBaseResponseModel. Unlike the other handlers using that model, it
 * passes the model to onSuccess instead of null.
 */
public final class ActivationCodeResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback callback;

    public ActivationCodeResponseHandler(HttpResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // With a null callback every outcome is dropped without notice.
        if (this.callback != null) {
            this.callback.onFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onSuccess(String responseData) {
        SoldaVioBaseResponseModel activationCodeResponseModel = new Gson().fromJson(responseData, SoldaVioBaseResponseModel.class);
        // Code 0 is the only success value; any other, for example 7 with msg "bad", becomes
        // onFail(7, "bad").
        switch (activationCodeResponseModel.getCode()) {
            case 0:
                if (this.callback != null) {
                    this.callback.onSuccess(activationCodeResponseModel);
                }
                break;
            default:
                if (this.callback != null) {
                    this.callback.onFail(activationCodeResponseModel.getCode(), activationCodeResponseModel.getMsg());
                }
                break;
        }
    }
}
