/*
 * Reads a response only for its code and message. Code 0 triggers onSuccess(null), and any other
 * code triggers onFail with the server's code and message. Transport failures are forwarded
 * unchanged, and nothing is called if the callback is null.
 */
package soldavio.api;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;

/**
 * 没有业务数据的接口的响应的解析器
 */
public final class EmptyResultParser implements RawResponseCallback {
    public final ResultCallback callback;

    public EmptyResultParser(ResultCallback callback) {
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
        SoldaVioBaseResponseModel baseModel = new Gson().fromJson(json, SoldaVioBaseResponseModel.class);
        if (baseModel.getCode() == 0) {
            if (callback != null) {
                // Always null here; callers must not expect a model from this parser.
                callback.onSuccess(null);
            }
            return;
        }
        if (callback != null) {
            callback.onFail(baseModel.getCode(), baseModel.getMsg());
        }
    }
}
