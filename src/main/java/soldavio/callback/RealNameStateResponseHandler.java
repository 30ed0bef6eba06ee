/*
 * Processes the reply to the real-name state query. The body becomes a state model through Gson,
 * and its code routes it to onSuccess with the model or onFail with the server code and message.
 * Transport errors go to onFail unchanged.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioRealNameStateResponseModel;

/**
 * 查询实名认证结果响应的处理器
 */
public final class RealNameStateResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback listener;

    public RealNameStateResponseHandler(HttpResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (listener != null) {
            listener.onFail(code, msg);
        }
    }

    @Override
    public void onSuccess(String responseData) {
        SoldaVioRealNameStateResponseModel responseModel = new Gson().fromJson(responseData, SoldaVioRealNameStateResponseModel.class);

        // Code 0 passes the state model on whole. Any other code means the query failed, and no
        // state is reported.
        if (responseModel.getCode() == 0) {
            if (listener != null) {
                listener.onSuccess(responseModel);
            }
        } else {
            if (listener != null) {
                listener.onFail(responseModel.getCode(), responseModel.getMsg());
            }
        }
    }
}
