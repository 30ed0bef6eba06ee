/*
 * Converts the raw reply to the game-extends request into a SoldaVioGameExtendsResponseModel.
 * Transport failures go to onFail unchanged. A code of 0 sends the full model to onSuccess; any
 * other code goes to onFail with the reply's code and message.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioGameExtendsResponseModel;

public final class GameExtendsResponseParser implements HttpResponseCallback {
    public final HttpResultCallback callback;

    public GameExtendsResponseParser(HttpResultCallback callback) {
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
        // Malformed JSON makes Gson throw a JsonParseException. HttpPostTask catches that and
        // reports failure 100002 instead.
        SoldaVioGameExtendsResponseModel res = gson.fromJson(data, SoldaVioGameExtendsResponseModel.class);
        if (res.getCode() == 0) {
            if (this.callback != null) {
                this.callback.onSuccess(res);
            }
        } else {
            if (this.callback != null) {
                this.callback.onFail(res.getCode(), res.getMsg());
            }
        }
    }
}
