/*
 * Turns a raw reply that carries no payload into a pass/fail result. A code of 0 calls onSuccess
 * with null, and any other code or transport failure calls onFail.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class CommonResultParser implements HttpResponseCallback {
    public final HttpResultCallback callback;

    public CommonResultParser(HttpResultCallback callback) {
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
        // When this runs under HttpPostTask, a JsonParseException thrown here is caught there and
        // reported as failure 100002.
        SoldaVioBaseResponseModel res = gson.fromJson(data, SoldaVioBaseResponseModel.class);
        if (res.getCode() == 0) {
            if (this.callback != null) {
                this.callback.onSuccess(null);
            }
        } else {
            if (this.callback != null) {
                this.callback.onFail(res.getCode(), res.getMsg());
            }
        }
    }
}
