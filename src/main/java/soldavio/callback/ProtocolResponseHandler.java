/*
 * Processes the protocol-information reply. The body is parsed into the protocol model, and code 0
 * passes the model to the listener. A non-zero code passes the server's code and message to
 * onFail, and transport failures reach onFail directly.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioProtocolResponseModel;

/**
 * 协议信息查询结果响应处理器
 */
public final class ProtocolResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback listener;

    public ProtocolResponseHandler(HttpResultCallback listener) {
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
        SoldaVioProtocolResponseModel responseModel = new Gson().fromJson(responseData, SoldaVioProtocolResponseModel.class);

        // The code inside the body decides the outcome. For example, code 0 yields
        // onSuccess(model) and code 3 yields onFail(3, msg).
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
