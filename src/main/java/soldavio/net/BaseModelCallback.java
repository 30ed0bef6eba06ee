/*
 * Maps raw HTTP results onto a ResultCallback for replies that need only the common code and
 * message fields.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class BaseModelCallback implements HttpResponseCallback {

    public final ResultCallback callback;

    public BaseModelCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        if(callback != null) {
            callback.onFail(errCode, errMsg);
        }
    }

    @Override
    public void onSuccess(String result) {
        // Parsed as the plain base model, so JSON fields it does not declare are dropped; on code
        // 0 that model itself goes to onSuccess, unlike EmptyDataCallback, which passes null.
        SoldaVioBaseResponseModel model = new Gson().fromJson(result, SoldaVioBaseResponseModel.class);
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
