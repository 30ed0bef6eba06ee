/*
 * Sure-button handler for the success dialog shown during login: it closes the host activity, then
 * passes the verified user to RealNameFragment's static callback when one is set.
 */
package soldavio.binding;

import android.view.View;

import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

public class RealNameSuccessTipListener implements SoldaVioCustomTipsDialog.TipsButtonListener {

    public final RealNameVerifyCallback verifyCallback;

    public RealNameSuccessTipListener(RealNameVerifyCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void onCancelButtonClick(View view) {

    }

    @Override
    public void onSureButtonClick(View view) {
        verifyCallback.fragment.activity.finish();
        RealNameFragment.RealNameCallback callback = RealNameFragment.callback;
        if (callback != null) {
            callback.onVerified(verifyCallback.user);
        }
    }

}
