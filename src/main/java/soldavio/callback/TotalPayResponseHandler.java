/*
 * Processes the reply to the user's total-payment query. The body is parsed into the total-pay
 * model. On code 0 the listener gets only the total taken from the model's data, not the model
 * itself. Other codes and transport failures reach onFail.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioUserTotalPayResponseModel;

/**
 * 用户总付费金额查询结果响应处理器
 */
public final class TotalPayResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback listener;

    public TotalPayResponseHandler(HttpResultCallback listener) {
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
        SoldaVioUserTotalPayResponseModel responseModel = new Gson().fromJson(responseData, SoldaVioUserTotalPayResponseModel.class);

        if (responseModel.getCode() == 0) {
            if (listener != null) {
                // Only the totalpay value from data is passed on. Its type is whatever the model's
                // getter returns.
                listener.onSuccess(responseModel.data.getTotalpay());
            }
        } else {
            if (listener != null) {
                listener.onFail(responseModel.getCode(), responseModel.getMsg());
            }
        }
    }

}
