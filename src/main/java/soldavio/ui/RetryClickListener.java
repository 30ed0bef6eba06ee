/*
 * Dialog button handler that, when clicked, passes the activity, the file name and the
 * SendCodeCallback owner held by the ResendCodeCallback to SoldaVioHelper.writeInternalFile.
 */
package soldavio.ui;

import android.content.DialogInterface;

import soldavio.util.SoldaVioHelper;

public class RetryClickListener implements DialogInterface.OnClickListener {

    public final ResendCodeCallback callback;

    public RetryClickListener(ResendCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SoldaVioHelper.writeInternalFile(callback.activity, callback.fileName, callback.owner);
    }
}
