/*
 * Runnable that cancels the login success banner when run, skipping it if the banner is no longer
 * showing, so a late run does nothing.
 */
package soldavio.dialog;

import com.soldavio.okjoysdk.view.dialog.SoldaVioLoginSuccessBannerDialog;

public final class LoginBannerDismisser implements Runnable {
    public final SoldaVioLoginSuccessBannerDialog dialog;

    public LoginBannerDismisser(final SoldaVioLoginSuccessBannerDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void run() {
        if (this.dialog.isShowing()) {
            this.dialog.cancel();
        }
    }
}
