/*
 * Dialog button handler that, when clicked, exits the app through SoldaVioHelper using the
 * activity held by the given ResendCodeCallback.
 */
package soldavio.ui;

import android.content.DialogInterface;

import soldavio.util.SoldaVioHelper;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public final ResendCodeCallback callback;

    public CancelClickListener(ResendCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SoldaVioHelper.exitApp(callback.activity);
    }
}
