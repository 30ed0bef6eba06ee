package soldavio.login2;

import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.api.ResultCallback;

/**
 * Relays a login result to qqLoginCallback.outer.qqLoginListener after closing the progress
 * dialog.
 */
public class LoginResultCallback implements ResultCallback {

    public final QqLoginCallback qqLoginCallback;
    public final SoldaVioCustomProgressDialog dialog;

    public LoginResultCallback(QqLoginCallback qqLoginCallback, SoldaVioCustomProgressDialog dialog) {
        this.qqLoginCallback = qqLoginCallback;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        // result must be an SoldaVioLoginResponseModel, or the cast throws ClassCastException.
        SoldaVioLoginResponseModel model = (SoldaVioLoginResponseModel) result;
        if ( dialog.isShowing() ) {
            dialog.cancel();
        }
        // With no listener set, the result is dropped, but the dialog has already closed.
        if (qqLoginCallback.outer.qqLoginListener != null) {
            qqLoginCallback.outer.qqLoginListener.onSuccess(model);
        }
    }

    @Override
    public void onFail(int code, String message) {
        if ( dialog.isShowing() ) {
            dialog.cancel();
        }
        if (qqLoginCallback.outer.qqLoginListener != null) {
            qqLoginCallback.outer.qqLoginListener.onFailure(code, message);
        }
    }
}
