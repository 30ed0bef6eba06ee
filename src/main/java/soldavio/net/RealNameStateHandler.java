/*
 * Relays the reply of the real-name status query to a ResultCallback. onFailure forwards transport
 * errors untouched. onSuccess parses the body as SoldaVioRealNameStateResponseModel and delivers
 * the whole model on code 0, otherwise it reports the server's code and message through onFail.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioRealNameStateResponseModel;

import soldavio.callback.HttpResponseCallback;

/**
 * 实名状态查询回调
 */
public final class RealNameStateHandler implements HttpResponseCallback {

    public final ResultCallback callback;

    public RealNameStateHandler(ResultCallback callback) {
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
        SoldaVioRealNameStateResponseModel responseModel = gson.fromJson(
                resultStr, SoldaVioRealNameStateResponseModel.class);
        // A nonzero code means the query itself failed; it does not tell the status of the
        // verification.
        if (0 == responseModel.getCode()) {
            if (null != callback) {
                callback.onSuccess(responseModel);
            }
        } else {
            if (null != callback) {
                callback.onFail(responseModel.getCode(), responseModel.getMsg());
            }
        }
    }

}
