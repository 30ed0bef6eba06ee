/*
 * Maps the free login reply to success or failure: onFailure relays its arguments, and onSuccess
 * parses the base model to choose the outcome from its code.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class FreeLoginResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback callback;

    public FreeLoginResponseHandler(HttpResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (this.callback != null) {
            this.callback.onFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onSuccess(String responseData) {
        SoldaVioBaseResponseModel freeLoginResponseModel = new Gson().fromJson(responseData, SoldaVioBaseResponseModel.class);
        switch (freeLoginResponseModel.getCode()) {
            case 0:
                if (this.callback != null) {
                    // Code 0 is signalled with null rather than the parsed model, so this handler
                    // passes no account data to its caller.
                    this.callback.onSuccess(null);
                }
                break;
            default:
                if (this.callback != null) {
                    // Non-zero codes, e.g. 4, arrive as onFail(4, msg).
                    this.callback.onFail(freeLoginResponseModel.getCode(), freeLoginResponseModel.getMsg());
                }
                break;
        }
    }
}
