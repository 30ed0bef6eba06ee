/*
 * Converts the raw reply to the init request into a SoldaVioInitResponseModel. Network-level
 * failures are forwarded unchanged. A reply with code 0 goes to onSuccess as the full model; any
 * other code goes to onFail with the server's own code and message.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioInitResponseModel;

public final class InitResponseParser implements RawResponseCallback {
    public final ResultCallback callback;

    public InitResponseParser(ResultCallback callback) {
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
        SoldaVioInitResponseModel res = gson.fromJson(data, SoldaVioInitResponseModel.class);
        // A non-zero code means the server refused the request even though the HTTP exchange
        // itself worked.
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
