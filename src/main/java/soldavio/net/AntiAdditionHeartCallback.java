/*
 * Turns raw HTTP results for the AntiAdditionHeart call into ResultCallback calls; transport
 * errors are forwarded unchanged, and a null callback drops everything.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioAntiAdditionHeartResponseModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class AntiAdditionHeartCallback implements HttpResponseCallback {

    public final ResultCallback callback;

    public AntiAdditionHeartCallback(ResultCallback callback) {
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
        // Parsed into the matching response subclass so its extra fields reach onSuccess; only
        // code 0 counts as success, otherwise the server's code and message go to onFail.
        SoldaVioBaseResponseModel model = new Gson().fromJson(result, SoldaVioAntiAdditionHeartResponseModel.class);
        if(model.getCode() == 0) {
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
