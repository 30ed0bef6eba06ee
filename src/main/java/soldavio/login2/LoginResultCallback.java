/*
 * Success passes the parsed SoldaVioLoginResponseModel straight to the listener, and failure
 * passes the code and message unchanged. The listener is read from qqLoginHelper when the response
 * arrives, so a null listener drops the result after the dialog has been closed.
 */
package soldavio.login2;

import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.binding.QqLoginHelper;
import soldavio.callback.HttpResultCallback;

/**
 * Relays a login result to qqLoginHelper.loginListener after closing the progress
 * dialog.
 */
public class LoginResultCallback implements HttpResultCallback {

    public final QqLoginHelper qqLoginHelper;
    public final SoldaVioCustomProgressDialog dialog;

    public LoginResultCallback(QqLoginHelper qqLoginHelper, SoldaVioCustomProgressDialog dialog) {
        this.qqLoginHelper = qqLoginHelper;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {
        // result must be an SoldaVioLoginResponseModel, or the cast throws ClassCastException.
        SoldaVioLoginResponseModel model = (SoldaVioLoginResponseModel) result;
        if ( dialog.isShowing() ) {
            dialog.cancel();
        }
        // The dialog is already cancelled at this point, so it closes even when no listener is
        // registered.
        if (qqLoginHelper.loginListener != null) {
            qqLoginHelper.loginListener.onSuccess(model);
        }
    }

    @Override
    public void onFail(int code, String message) {
        if ( dialog.isShowing() ) {
            dialog.cancel();
        }
        // Unlike the success path there is no cast here, so failures reach the listener whatever
        // the handler produced.
        if (qqLoginHelper.loginListener != null) {
            qqLoginHelper.loginListener.onFailure(code, message);
        }
    }
}
