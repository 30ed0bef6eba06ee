/*
 * Ends the login-flow real-name check when the sure button of the success dialog is tapped: it
 * closes the activity and passes the verified user to the static RealNameFragment listener, if one
 * is set; cancel does nothing.
 */
package soldavio.login2;

import android.view.View;

import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

public class RealNameExitListener implements SoldaVioCustomTipsDialog.TipsButtonListener {

    public final RealNameCallback realNameCallback;

    public RealNameExitListener(RealNameCallback realNameCallback) {
        this.realNameCallback = realNameCallback;
    }

    @Override
    public void onSureButtonClick(View view) {

        realNameCallback.fragment.activity.finish();

        if(RealNameFragment.listener != null){
            RealNameFragment.listener.onVerified(realNameCallback.user);
        }
    }

    @Override
    public void onCancelButtonClick(View view) {

    }

}
