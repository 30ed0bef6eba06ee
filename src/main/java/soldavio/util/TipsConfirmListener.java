/*
 * Runs the deferred real-name login check when the playtime notice is confirmed, reaching the
 * activity, user, mustVerify and listener through RemainTimeCallback's owner.
 */
package soldavio.util;

import android.view.View;

import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

public class TipsConfirmListener
        implements SoldaVioCustomTipsDialog.TipsButtonListener {
    public final RemainTimeCallback owner;
    public final boolean offline;
    public final String message;

    public TipsConfirmListener(RemainTimeCallback owner, boolean offline, String message) {
        this.owner = owner;
        this.offline = offline;
        this.message = message;
    }

    @Override
    public void onSureButtonClick(View v) {
        SoldaVioHelper.checkRealNameLogin(owner.owner.activity, owner.owner.user, owner.owner.mustVerify,
                offline, message, owner.owner.listener);
    }

    /**
     * Cancel takes no action, so the login flow stays stopped at the dialog.
     */
    @Override
    public void onCancelButtonClick(View v) {

    }
}
