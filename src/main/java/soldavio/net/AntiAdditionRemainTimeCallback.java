/*
 * Maps raw HTTP results for the AntiAdditionRemainTime call onto a ResultCallback, passing
 * transport failures straight through and ignoring everything when the callback is null.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioAntiAdditionRemainTimeResponseModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class AntiAdditionRemainTimeCallback implements HttpResponseCallback {

    public final ResultCallback callback;

    public AntiAdditionRemainTimeCallback(ResultCallback callback) {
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
        // Gson fills the RemainTime response subclass, which is handed on whole when code is 0; a
        // nonzero code, for example 1, becomes onFail(1, msg) instead.
        SoldaVioBaseResponseModel model = new Gson().fromJson(result, SoldaVioAntiAdditionRemainTimeResponseModel.class);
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
