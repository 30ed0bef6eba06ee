/*
 * Turns the game-update reply into a callback result: onFailure forwards the error pair unchanged,
 * and onSuccess deserialises the body with a new Gson into the game-update model before branching
 * on its code.
 */
package soldavio.callback;

import com.google.gson.Gson;
import com.soldavio.okjoysdk.entity.response.SoldaVioGameUpdateResponseModel;

/**
 * Parses the game-update reply and hands the whole SoldaVioGameUpdateResponseModel to the callback
 * when the code is 0.
 */
public final class GameUpdateResponseHandler implements HttpResponseCallback {

    /**
     * 游戏更新的回调
     */
    public final HttpResultCallback callback;

    public GameUpdateResponseHandler(HttpResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // The null check lets the handler run without a listener; outcomes are then lost.
        if (this.callback != null) {
            this.callback.onFail(errorCode, errorMessage);
        }
    }

    @Override
    public void onSuccess(String responseData) {
        SoldaVioGameUpdateResponseModel gameUpdateResponseModel = new Gson().fromJson(responseData, SoldaVioGameUpdateResponseModel.class);
        // Only code 0 counts as success; for instance code 9 with msg m becomes onFail(9, m) and
        // the rest of the model is discarded.
        switch (gameUpdateResponseModel.getCode()) {
            case 0:
                if (this.callback != null) {
                    this.callback.onSuccess(gameUpdateResponseModel);
                }
                break;
            default:
                if (this.callback != null) {
                    this.callback.onFail(gameUpdateResponseModel.getCode(), gameUpdateResponseModel.getMsg());
                }
                break;
        }
    }
}
