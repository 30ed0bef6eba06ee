/*
 * Parses the reply for a user's total payment and passes on only that value. Transport failures go
 * to onFail unchanged, and a reply with a non-zero code goes to onFail with the server's code and
 * message.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioUserTotalPayResponseModel;

public final class TotalPayResponseParser implements RawResponseCallback {
    public final ResultCallback callback;

    public TotalPayResponseParser(ResultCallback callback) {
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
        SoldaVioUserTotalPayResponseModel res = gson.fromJson(data, SoldaVioUserTotalPayResponseModel.class);
        // Only the value from getTotalpay reaches onSuccess, not the model. When the code is 0,
        // res.data is expected to be present, because it is dereferenced directly.
        if (res.getCode() == 0) {
            if (this.callback != null) {
                this.callback.onSuccess(res.data.getTotalpay());
            }
        } else {
            if (this.callback != null) {
                this.callback.onFail(res.getCode(), res.getMsg());
            }
        }
    }
}
