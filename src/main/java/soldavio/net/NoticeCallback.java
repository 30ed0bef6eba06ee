/*
 * Converts a raw notice HTTP result into ResultCallback calls; a null callback means every outcome
 * is silently ignored.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioNoticeResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class NoticeCallback implements HttpResponseCallback {

    public final ResultCallback callback;

    public NoticeCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        if (null != callback) {
            callback.onFail(errCode, errMsg);
        }
    }

    @Override
    public void onSuccess(String result) {
        // Parsed as the notice-response subclass so its extra fields reach onSuccess intact; a
        // code of 0 is success, and every other code is reported through onFail with the server's
        // message.
        SoldaVioBaseResponseModel model = new Gson().fromJson(result, SoldaVioNoticeResponseModel.class);
        if (model.getCode() == 0) {
            if (null != callback) {
                callback.onSuccess(model);
            }
        } else {
            if (null != callback) {
                callback.onFail(model.getCode(), model.getMsg());
            }
        }
    }

}
