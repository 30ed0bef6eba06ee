/*
 * Parses the raw reply for the protocol content into a SoldaVioProtocolResponseModel. Transport
 * errors are handed to onFail as they are. A reply whose code is 0 is delivered whole to
 * onSuccess, and a reply with any other code becomes onFail with its code and message.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioProtocolResponseModel;

public final class ProtocolResponseParser implements RawResponseCallback {
    public final ResultCallback callback;

    public ProtocolResponseParser(ResultCallback callback) {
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
        SoldaVioProtocolResponseModel res = gson.fromJson(data, SoldaVioProtocolResponseModel.class);
        // Every branch checks for a null callback, so a parser built with null parses the reply
        // and then discards it.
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
