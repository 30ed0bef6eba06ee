/*
 * Handles the user-detail response started by HelpCenterFragment's customer-service button. Both
 * outcomes close the progress dialog if it is still present and showing. Success then opens
 * customer service with the result string and a CustomerServiceCallback bound to this object;
 * failure toasts the message.
 */
package soldavio.ui;

import android.widget.Toast;

import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.net.ResultCallback;
import soldavio.util.SoldaVioHelper;

public class UserDetailCallback implements ResultCallback<String> {

    public interface CountdownListener {

        void onTick(int seconds);

        void onFinish();
    }

    public static class UserCallbackHolder {
        public static final UserDetailCallback instance = new UserDetailCallback();
    }

    public final HelpCenterFragment fragment;

    /**
     * Not final, because UserCountdown and UserCountdownBackup set it to null when they finish.
     */
    public SoldaVioCustomProgressDialog dialog;

    public int secondsLeft;

    private UserDetailCallback() {
        // Only the holder's singleton uses this constructor, and it leaves the fragment null.
        fragment = null;
    }

    public UserDetailCallback(HelpCenterFragment fragment, SoldaVioCustomProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        // Both outcomes skip the dialog when it is null. UserCountdown.onFinish sets it to null.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        // CustomerServiceCallback keeps a reference to this object so that its failure toast can
        // reach fragment.activity.
        SoldaVioHelper.openCustomerService(fragment.activity, result, new CustomerServiceCallback(this));
    }

    @Override
    public void onFail(int code, String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
    }
}
