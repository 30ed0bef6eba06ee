/*
 * Maps the password edit reply to a callback result: onFailure relays its arguments, and onSuccess
 * parses only the shared base model to read the code and message.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class EditPasswordResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback callback;

    public EditPasswordResponseHandler(HttpResultCallback callback) {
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
        SoldaVioBaseResponseModel editPasswordResponseModel = new Gson().fromJson(responseData, SoldaVioBaseResponseModel.class);
        // Any non-zero code, such as 5, goes to onFail with the reply's msg.
        switch (editPasswordResponseModel.getCode()) {
            case 0:
                if (this.callback != null) {
                    // Success carries no data; the parsed model is dropped and the callback
                    // receives null, so callers must not expect a payload.
                    this.callback.onSuccess(null);
                }
                break;
            default:
                if (this.callback != null) {
                    this.callback.onFail(editPasswordResponseModel.getCode(), editPasswordResponseModel.getMsg());
                }
                break;
        }
    }
}
