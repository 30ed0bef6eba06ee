/*
 * Parses the reply to a real-name submission. A failure before parsing goes to onFail unchanged. A
 * parsed model with code 0 goes to onSuccess, and a model with any other code goes to onFail with
 * the server's code and message, so the server's rejection reaches the caller.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioRealNameResponseModel;

public final class RealNameResponseParser implements RawResponseCallback {
    public final ResultCallback callback;

    public RealNameResponseParser(ResultCallback callback) {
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
        SoldaVioRealNameResponseModel res = gson.fromJson(data, SoldaVioRealNameResponseModel.class);
        // Only code 0 counts as success; the whole model is handed on, not just its data part.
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
