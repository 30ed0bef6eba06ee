/*
 * Decodes the tips reply in two stages for a ResultCallback. onFailure forwards transport errors.
 * onSuccess first parses the envelope as SoldaVioTipsInfoResponseModel. On code 0 it parses data's
 * content string a second time into a list of SoldaVioTipsInfoModel and passes that list on. Any
 * other code sends the server's code and message to onFail.
 */
package soldavio.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldavio.okjoysdk.entity.response.SoldaVioTipsInfoModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioTipsInfoResponseModel;

import java.util.ArrayList;

import soldavio.callback.HttpResponseCallback;

public final class TipsInfoHandler implements HttpResponseCallback {

    public final ResultCallback callback;

    public TipsInfoHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (null != callback) {
            callback.onFail(code, msg);
        }
    }

    @Override
    public void onSuccess(String resultStr) {
        Gson gson = new Gson();
        SoldaVioTipsInfoResponseModel responseModel = gson.fromJson(
                resultStr, SoldaVioTipsInfoResponseModel.class);
        if (0 == responseModel.getCode()) {
            // The list starts empty, so blank content gives the callback an empty list instead of
            // null, and the second parse is skipped.
            ArrayList<SoldaVioTipsInfoModel> tipsInfoModels = new ArrayList<>();
            // the content field is itself a JSON array of tips
            if (!TextUtils.isEmpty(responseModel.data.getContent())) {
                // TypeToken keeps the generic element type, so items come back as
                // SoldaVioTipsInfoModel rather than untyped maps.
                tipsInfoModels = gson.fromJson(
                        responseModel.data.getContent(),
                        new TypeToken<ArrayList<SoldaVioTipsInfoModel>>() {
                        }.getType());
            }
            // The callback receives only the list, not the envelope model, so fields of the
            // envelope are not passed on.
            if (null != callback) {
                callback.onSuccess(tipsInfoModels);
            }
        } else {
            if (null != callback) {
                callback.onFail(responseModel.getCode(), responseModel.getMsg());
            }
        }
    }

}
