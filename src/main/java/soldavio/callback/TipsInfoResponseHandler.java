/*
 * Turns the tips-information reply into a list for the listener. The outer body is parsed into the
 * tips response model. On code 0, the content string inside its data is parsed a second time as a
 * JSON array of tip models. Failures, from transport or from a non-zero code, reach onFail.
 */
package soldavio.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldavio.okjoysdk.entity.response.SoldaVioTipsInfoModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioTipsInfoResponseModel;

import java.util.ArrayList;

/**
 * 提示信息查询结果响应处理器
 */
public final class TipsInfoResponseHandler implements HttpResponseCallback {

    public final HttpResultCallback listener;

    public TipsInfoResponseHandler(HttpResultCallback listener) {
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

        // One Gson instance serves both parses: first the outer reply, then the nested tip list.
        Gson conversion = new Gson();

        SoldaVioTipsInfoResponseModel responseModel = conversion.fromJson(responseData, SoldaVioTipsInfoResponseModel.class);

        if (responseModel.getCode() == 0) {

            // The empty list is the default result, so a reply with no content still gives the
            // listener an empty list.
            ArrayList<SoldaVioTipsInfoModel> tipsList = new ArrayList<>();

            // The content field is itself JSON text, so it is parsed again. For example, a content
            // string holding an array of two objects becomes a two-element list. A null or empty
            // string skips this step and leaves the empty list.
            if (!TextUtils.isEmpty(responseModel.data.getContent())) {
                tipsList = conversion.fromJson(responseModel.data.getContent(), new TypeToken<ArrayList<SoldaVioTipsInfoModel>>() {}.getType());
            }

            if (listener != null) {
                // The listener receives the list, not the response model.
                listener.onSuccess(tipsList);
            }

        } else {

            if (listener != null) {
                listener.onFail(responseModel.getCode(), responseModel.getMsg());
            }
        }
    }
}
