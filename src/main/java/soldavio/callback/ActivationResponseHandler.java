/*
 * Turns the activation reply into a callback result: onFailure forwards its code and message
 * unchanged, while onSuccess parses the body with a new Gson instance and routes on the parsed
 * code.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioActivationResponseModel;

/**
 * Parses the activation reply into SoldaVioActivationResponseModel and hands the full model to the
 * callback when the code is 0.
 */
public final class ActivationResponseHandler implements HttpResponseCallback {

    /**
     * 激活的回调
     */
    public final HttpResultCallback callback;

    public ActivationResponseHandler(HttpResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // A null callback is allowed; results are then discarded.
        if (this.callback != null) {
            this.callback.onFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onSuccess(String responseData) {
        SoldaVioActivationResponseModel activationResponseModel = new Gson().fromJson(responseData, SoldaVioActivationResponseModel.class);
        // Only code 0 reaches onSuccess; a reply with code 2 and some msg arrives as onFail(2,
        // msg), on the same onFail path as errors passed to onFailure.
        switch (activationResponseModel.getCode()) {
            case 0:
                if (this.callback != null) {
                    this.callback.onSuccess(activationResponseModel);
                }
                break;
            default:
                if (this.callback != null) {
                    this.callback.onFail(activationResponseModel.getCode(), activationResponseModel.getMsg());
                }
                break;
        }
    }
}
