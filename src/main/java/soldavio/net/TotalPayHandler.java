/*
 * Turns the reply of the total pay query into a single value for a ResultCallback. onFailure
 * forwards transport errors. onSuccess parses SoldaVioUserTotalPayResponseModel and, on code 0,
 * passes on only data's total pay. Any other code gives onFail the server's code and message.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioUserTotalPayResponseModel;

import soldavio.callback.HttpResponseCallback;

public final class TotalPayHandler implements HttpResponseCallback {

    public final ResultCallback callback;

    public TotalPayHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (null != callback) {
            callback.onFail(code, msg);
        }
    }

    @Override
    public void onSuccess(String resultStr) {
        Gson gson = new Gson();
        SoldaVioUserTotalPayResponseModel responseModel = gson.fromJson(
                resultStr, SoldaVioUserTotalPayResponseModel.class);
        if (0 == responseModel.getCode()) {
            if (null != callback) {
                // Callers get the total pay value itself rather than the model, so code that casts
                // the result must expect that type.
                callback.onSuccess(responseModel.data.getTotalpay());
            }
        } else {
            if (null != callback) {
                callback.onFail(responseModel.getCode(), responseModel.getMsg());
            }
        }
    }

}
