/*
 * Turns the third-party login reply into a callback result using the same login model as
 * LoginResponseHandler: on code 0 the whole parsed model goes to onSuccess.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

public final class ThirdLoginResponseHandler implements HttpResponseCallback {

    /**
     * 第三方登录的回调
     */
    public final HttpResultCallback callback;

    public ThirdLoginResponseHandler(HttpResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // A missing callback makes the handler discard results.
        if (this.callback != null) {
            this.callback.onFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onSuccess(String responseData) {
        SoldaVioLoginResponseModel thirdLoginResponseModel = new Gson().fromJson(responseData, SoldaVioLoginResponseModel.class);
        // Any other code, say 2, arrives as onFail(2, msg), on the same path as errors given to
        // onFailure.
        switch (thirdLoginResponseModel.getCode()) {
            case 0:
                if (this.callback != null) {
                    this.callback.onSuccess(thirdLoginResponseModel);
                }
                break;
            default:
                if (this.callback != null) {
                    this.callback.onFail(thirdLoginResponseModel.getCode(), thirdLoginResponseModel.getMsg());
                }
                break;
        }
    }
}
