/*
 * Reports the force-update reply as plain success or failure: onSuccess parses the shared base
 * model, and only its code and message matter to the callback.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

public final class ForceUpdateResponseHandler implements HttpResponseCallback {

    /**
     * 强制更新的回调
     */
    public final HttpResultCallback callback;

    public ForceUpdateResponseHandler(HttpResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // A null callback silently absorbs both outcomes.
        if (this.callback != null) {
            this.callback.onFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onSuccess(String responseData) {
        SoldaVioBaseResponseModel baseResponseModel = new Gson().fromJson(responseData, SoldaVioBaseResponseModel.class);
        switch (baseResponseModel.getCode()) {
            case 0:
                if (this.callback != null) {
                    // Even on code 0 the callback gets null, so nothing in the reply body beyond
                    // code and msg reaches callers.
                    this.callback.onSuccess(null);
                }
                break;
            default:
                if (this.callback != null) {
                    this.callback.onFail(baseResponseModel.getCode(), baseResponseModel.getMsg());
                }
                break;
        }
    }
}
