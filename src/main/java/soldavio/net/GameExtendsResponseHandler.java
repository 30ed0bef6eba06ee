/*
 * Parses the gameExtends response into SoldaVioGameExtendsResponseModel. Code 0 hands the whole
 * model to onSuccess; any other code goes to onFail with the server's code and message.
 */
package soldavio.net;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioGameExtendsResponseModel;

public final class GameExtendsResponseHandler implements HttpResponseListener {
    public final ResultCallback callback;

    public GameExtendsResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        Gson gson = new Gson();
        SoldaVioGameExtendsResponseModel model = gson.fromJson(response, SoldaVioGameExtendsResponseModel.class);
        if (model.getCode() == 0) {
            if (callback != null) {
                callback.onSuccess(model);
            }
        } else {
            // A non-zero code still arrives as a parsed model; only its code and msg are passed
            // on.
            if (callback != null) {
                callback.onFail(model.getCode(), model.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Transport failures skip parsing and pass their code and message straight through.
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }
}
