/*
 * Handles the confirm button of a heartbeat notice dialog: an offline result stops the shared
 * timer and reports logout, and any other result restarts the login countdown.
 */
package soldavio.util;

import android.view.View;

import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

public class LogoutTipsListener
        implements SoldaVioCustomTipsDialog.TipsButtonListener {
    public final ActivityLoginCallback outer;

    public final boolean offline;
    public final String message;

    public LogoutTipsListener(ActivityLoginCallback outer, boolean offline, String message) {
        this.outer = outer;

        this.offline = offline;
        this.message = message;
    }

    @Override
    public void onSureButtonClick(View v) {
        if (offline) {
            // The shared timer is cancelled before logout is reported, so no further countdown
            // runs for a user being logged out.
            CountDownHolder.SingletonHolder.instance.cancelTimer();
            SoldaVioHelper.LoginCallback listener = outer.callback;

            if (listener != null) {
                listener.onLogout(message);
            }
        } else {
            SoldaVioHelper.startLoginCountdown(outer.activity, outer.callback);
        }
    }

    /**
     * Cancel takes no action, so neither logout nor a new countdown follows.
     */
    @Override
    public void onCancelButtonClick(View v) {
    }
}
