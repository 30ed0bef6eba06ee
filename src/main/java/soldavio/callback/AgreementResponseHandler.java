/*
 * Handles the reply to an agreement query by parsing the body into the protocol model that
 * ProtocolResponseHandler also uses. Transport failures and non-zero server codes both reach the
 * listener's onFail, and a code of 0 delivers the model.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioProtocolResponseModel;

/**
 * 协议信息查询结果响应处理器
 */
public final class AgreementResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback listener;

    public AgreementResponseHandler(HttpResultCallback listener) {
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

        // Only code 0 is success. Any other value, for example 1, calls onFail(1, msg) with the
        // message from the body, and the model itself is not delivered.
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
