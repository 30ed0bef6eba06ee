/*
 * Turns the product info reply into a callback result: the body is parsed into the product info
 * model, which reaches onSuccess whole on code 0.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioProductInfoResponseModel;

public final class ProductInfoResponseHandler implements HttpResponseCallback {

    /**
     * 商品信息的回调
     */
    public final HttpResultCallback callback;

    public ProductInfoResponseHandler(HttpResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // The null check means a handler built without a callback drops every result.
        if (this.callback != null) {
            this.callback.onFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onSuccess(String responseData) {
        SoldaVioProductInfoResponseModel productInfoResponseModel = new Gson().fromJson(responseData, SoldaVioProductInfoResponseModel.class);
        // Other codes, for example 3, become onFail(3, msg); the parsed product data is then
        // discarded.
        switch (productInfoResponseModel.getCode()) {
            case 0:
                if (this.callback != null) {
                    this.callback.onSuccess(productInfoResponseModel);
                }
                break;
            default:
                if (this.callback != null) {
                    this.callback.onFail(productInfoResponseModel.getCode(), productInfoResponseModel.getMsg());
                }
                break;
        }
    }
}
