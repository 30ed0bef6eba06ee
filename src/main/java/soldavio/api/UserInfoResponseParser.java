/*
 * Parses user-info JSON into a SoldaVioUserInfoResponseModel. Code 0 delivers the model to
 * onSuccess, and any other code delivers the server's code and message to onFail. Transport
 * failures are forwarded, and a null callback drops every outcome.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioUserInfoResponseModel;

/**
 * 用户信息接口的结果解析器
 */
public final class UserInfoResponseParser implements RawResponseCallback {
    public final ResultCallback callback;

    public UserInfoResponseParser(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        if (callback != null) {
            callback.onFail(errCode, errMsg);
        }
    }

    @Override
    public void onSuccess(String json) {
        SoldaVioUserInfoResponseModel responseModel = new Gson().fromJson(json, SoldaVioUserInfoResponseModel.class);
        // The code alone decides the branch, so a code-0 response with empty user data still
        // counts as success.
        if (responseModel.getCode() == 0) {
            if (callback != null) {
                callback.onSuccess(responseModel);
            }
            return;
        }
        if (callback != null) {
            callback.onFail(responseModel.getCode(), responseModel.getMsg());
        }
    }
}
