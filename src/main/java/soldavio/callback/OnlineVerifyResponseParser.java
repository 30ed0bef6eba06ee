/*
 * Decodes the online-verification reply into a SoldaVioOnlineVerifyResponseModel. A transport
 * failure goes to onFail unchanged. A code of 0 delivers the whole model to onSuccess, and any
 * other code is reported through onFail with the server's code and message.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioOnlineVerifyResponseModel;

public final class OnlineVerifyResponseParser implements HttpResponseCallback {
    public final HttpResultCallback callback;

    public OnlineVerifyResponseParser(HttpResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int err, String msg) {
        if (this.callback != null) {
            this.callback.onFail(err, msg);
        }
    }

    @Override
    public void onSuccess(String data) {
        Gson gson = new Gson();
        SoldaVioOnlineVerifyResponseModel res = gson.fromJson(data, SoldaVioOnlineVerifyResponseModel.class);
        // The model's own fields are not inspected here; only the top-level code decides between
        // success and failure.
        if (res.getCode() == 0) {
            if (this.callback != null) {
                this.callback.onSuccess(res);
            }
        } else {
            if (this.callback != null) {
                this.callback.onFail(res.getCode(), res.getMsg());
            }
        }
    }
}
