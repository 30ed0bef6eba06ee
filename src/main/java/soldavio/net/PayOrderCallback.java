/*
 * Converts a raw pay-order HTTP result into ResultCallback calls, forwarding transport failures
 * with their original code and message.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayOrderResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class PayOrderCallback implements HttpResponseCallback {

    public final ResultCallback callback;

    public PayOrderCallback(ResultCallback callback) {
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
        // Parsed as the pay-order response subclass, which onSuccess receives whole when code is
        // 0; otherwise the server's code and message go to onFail and no model is passed on.
        SoldaVioBaseResponseModel model = new Gson().fromJson(result, SoldaVioPayOrderResponseModel.class);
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
