/*
 * Turns raw activation HTTP results into ResultCallback calls; a null callback makes every outcome
 * a silent no-op.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioActivationResponseModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class ActivationCallback implements HttpResponseCallback {

    public final ResultCallback callback;

    public ActivationCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        if(null != callback) {
            callback.onFail(errCode, errMsg);
        }
    }

    @Override
    public void onSuccess(String result) {
        // Parsed as the activation-response subclass so its extra fields reach onSuccess; code 0
        // is success, and any other code is reported through onFail with the server's own code and
        // message.
        SoldaVioBaseResponseModel model = new Gson().fromJson(result, SoldaVioActivationResponseModel.class);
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
