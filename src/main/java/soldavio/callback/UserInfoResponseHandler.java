/*
 * Turns the user info reply into a callback result: the body is parsed into the user info model,
 * which reaches onSuccess whole when its code is 0.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioUserInfoResponseModel;

public final class UserInfoResponseHandler implements HttpResponseCallback {

    /**
     * 用户信息的回调
     */
    public final HttpResultCallback callback;

    public UserInfoResponseHandler(HttpResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // With a null callback the handler drops every result.
        if (this.callback != null) {
            this.callback.onFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onSuccess(String responseData) {
        SoldaVioUserInfoResponseModel userInfoResponseModel = new Gson().fromJson(responseData, SoldaVioUserInfoResponseModel.class);
        // Any other code, for instance 4, becomes onFail(4, msg), on the same path as errors
        // passed to onFailure.
        switch (userInfoResponseModel.getCode()) {
            case 0:
                if (this.callback != null) {
                    this.callback.onSuccess(userInfoResponseModel);
                }
                break;
            default:
                if (this.callback != null) {
                    this.callback.onFail(userInfoResponseModel.getCode(), userInfoResponseModel.getMsg());
                }
                break;
        }
    }
}
