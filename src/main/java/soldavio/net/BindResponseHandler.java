/*
 * Turns the bind response into a callback result. The body is parsed as the base response model;
 * code 0 means success, and any other code is forwarded to onFail with the server's code and
 * message.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class BindResponseHandler implements HttpResponseListener {
    public final ResultCallback callback;

    public BindResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        SoldaVioBaseResponseModel model = gson.fromJson(response, SoldaVioBaseResponseModel.class);
        if (model.getCode() == 0) {
            if (callback != null) {
                // Binding yields no data to hand back, so success passes null.
                callback.onSuccess(null);
            }
        } else {
            if (callback != null) {
                callback.onFail(model.getCode(), model.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }
}
