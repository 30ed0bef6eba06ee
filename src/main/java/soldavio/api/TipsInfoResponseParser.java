/*
 * Parses the reply for tip entries into a list of SoldaVioTipsInfoModel and hands that list, not
 * the response model, to onSuccess. Failures before parsing, and replies with a non-zero code, go
 * to onFail.
 */
package soldavio.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldavio.okjoysdk.entity.response.SoldaVioTipsInfoModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioTipsInfoResponseModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class TipsInfoResponseParser implements RawResponseCallback {
    public final ResultCallback callback;

    public TipsInfoResponseParser(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int err, String msg) {
        if (this.callback != null) {
            this.callback.onFail(err, msg);
        }
    }

    @Override
    public void onSuccess(String data) {
        Gson gson = new Gson();
        SoldaVioTipsInfoResponseModel res = gson.fromJson(data, SoldaVioTipsInfoResponseModel.class);
        if (res.getCode() == 0) {
            // The list starts empty, so a null or empty content string gives the caller an empty
            // list rather than null.
            ArrayList<SoldaVioTipsInfoModel> tips = new ArrayList<>();
            if (!TextUtils.isEmpty(res.data.getContent())) {
                // The content field holds a JSON array written as a string, so it is parsed a
                // second time. The TypeToken keeps the element type that a plain class literal
                // would lose; for example, content "[{...},{...}]" becomes a two-element list.
                Type type = new TypeToken<ArrayList<SoldaVioTipsInfoModel>>(){}.getType();
                tips = gson.fromJson(res.data.getContent(), type);
            }
            if (this.callback != null) {
                this.callback.onSuccess(tips);
            }
        } else {
            if (this.callback != null) {
                this.callback.onFail(res.getCode(), res.getMsg());
            }
        }
    }
}
