/*
 * Continues HelpCenterFragment's customer-service path for a stored user. It cancels the progress
 * dialog, then opens customer service with the string the detail request returned, reporting
 * through ServiceOpenListener. On failure it shows the server message and customer service is not
 * opened.
 */
package soldavio.support;

import android.widget.Toast;

import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

public class UserDetailCallback implements HttpResultCallback {
    public final HelpCenterFragment host;
    public final SoldaVioCustomProgressDialog progressDialog;

    public UserDetailCallback(HelpCenterFragment host, SoldaVioCustomProgressDialog progressDialog) {
        this.host = host;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(Object response) {String totalPay = (String) response;
        if (this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }

        // The response was cast to String, so the handler must deliver text; the path without a
        // stored user passes "" in this position instead.
        SoldaVioHelper.openCustomerService(this.host.activity, totalPay, new ServiceOpenListener(this));
    }

    @Override
    public void onFail(int error, String msg) {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }

        Toast.makeText(this.host.activity, msg, Toast.LENGTH_SHORT).show();
    }
}
