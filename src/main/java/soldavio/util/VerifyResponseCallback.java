/*
 * Handles the online verify response. The returned token is stored in shared app state and passed
 * to the waiting VerifyRequester; on failure, the login countdown restarts.
 */
package soldavio.util;

import com.soldavio.okjoysdk.entity.response.SoldaVioOnlineVerifyResponseModel;

import soldavio.callback.HttpResultCallback;
import soldavio.data.AppState;

public final class VerifyResponseCallback
        implements HttpResultCallback {
    public final OnlineVerifyListener listener;

    public VerifyResponseCallback(OnlineVerifyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        SoldaVioOnlineVerifyResponseModel response = (SoldaVioOnlineVerifyResponseModel) data;

        // The token is stored before it is forwarded, so AppState already holds it when the
        // heartbeat request is built.
        AppState.onlineVerifyCode = response.data.getVerify();

        // The listener must be a VerifyRequester; any other OnlineVerifyListener makes the cast
        // throw ClassCastException.
        if (listener != null) {
            ((VerifyRequester) listener).requestVerify(response.data.getVerify());
        }
    }

    @Override
    public void onFail(int code, String message) {
        if (listener != null) {
            VerifyRequester requester = (VerifyRequester) listener;

            SoldaVioHelper.logDebug(message);
            // On failure, the message is logged and the countdown restarts so the heartbeat cycle
            // continues; with a null listener, nothing happens.
            SoldaVioHelper.startLoginCountdown(requester.context.activity, requester.context.callback);
        }
    }
}
