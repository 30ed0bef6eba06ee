/*
 * Reacts to the outcome of a real-name verification screen. Verification, or a cancel that is not
 * forced, restarts the login countdown and continues login. A forced cancel reports logout with
 * the stored message.
 */
package soldavio.util;

import android.app.Activity;

import com.soldavio.okjoysdk.user.SoldaVioUserModel;

import soldavio.login2.RealNameFragment;

public final class RealNameExitCallback
        implements RealNameFragment.RealNameListener {
    public final Activity activity;
    public final SoldaVioHelper.LoginCallback listener;

    public final boolean forceLogout;

    public final String message;

    public final SoldaVioUserModel user;

    public RealNameExitCallback(Activity activity, SoldaVioHelper.LoginCallback listener, boolean forceLogout, String message, SoldaVioUserModel user) {
        this.activity = activity;
        this.listener = listener;

        this.forceLogout = forceLogout;
        this.message = message;
        this.user = user;
    }

    @Override
    public void onVerified(SoldaVioUserModel user) {
        // The countdown is restarted before control returns to the login listener.
        SoldaVioHelper.startLoginCountdown(activity, listener);

        if (listener != null) {
            // Login continues with the verified user passed in, not the user stored at
            // construction.
            listener.onContinueLogin(user);
        }
    }

    @Override
    public void onCancel() {
        if (forceLogout) {
            if (listener != null) {
                listener.onLogout(message);
            }
        } else {
            SoldaVioHelper.startLoginCountdown(activity, listener);

            if (listener != null) {
                // A cancel supplies no new user, so login continues with the user captured at
                // construction.
                listener.onContinueLogin(this.user);
            }
        }
    }
}
