/*
 * Processes the login reply. The body is parsed with Gson into the login model, and the model is
 * handed to the listener when its code is 0. A non-zero server code and a transport failure both
 * surface through the listener's onFail.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

/**
 * 用户登录结果响应处理器
 */
public final class LoginResponseHandler2 implements HttpResponseCallback {

    public final HttpResultCallback listener;

    public LoginResponseHandler2(HttpResultCallback listener) {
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
        SoldaVioLoginResponseModel responseModel = new Gson().fromJson(responseData, SoldaVioLoginResponseModel.class);

        // Success means code 0 in the body. Because the whole model is passed on, the listener
        // reads the login data from it.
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
