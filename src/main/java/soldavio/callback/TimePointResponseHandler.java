/*
 * Maps the time point reply to success or failure: onFailure relays its arguments, and onSuccess
 * parses the base model and branches on its code.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class TimePointResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback callback;

    public TimePointResponseHandler(HttpResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (this.callback != null) {
            // A null callback is permitted and drops all outcomes.
            this.callback.onFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onSuccess(String responseData) {
        SoldaVioBaseResponseModel timePointResponseModel = new Gson().fromJson(responseData, SoldaVioBaseResponseModel.class);
        switch (timePointResponseModel.getCode()) {
            case 0:
                if (this.callback != null) {
                    // Success carries null instead of the model; only a non-zero code, such as 5,
                    // passes data on, as onFail(5, msg).
                    this.callback.onSuccess(null);
                }
                break;
            default:
                if (this.callback != null) {
                    this.callback.onFail(timePointResponseModel.getCode(), timePointResponseModel.getMsg());
                }
                break;
        }
    }
}
