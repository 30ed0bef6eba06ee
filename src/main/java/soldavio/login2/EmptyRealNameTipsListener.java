/*
 * Button listener for the dialog shown after a failed real-name check; its constructor keeps
 * nothing and both handlers take no action.
 */
package soldavio.login2;

import android.view.View;

import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

public class EmptyRealNameTipsListener implements SoldaVioCustomTipsDialog.TipsButtonListener {

    public EmptyRealNameTipsListener(RealNameCallback realNameCallback) {

    }

    @Override
    public void onSureButtonClick(View view) {

    }

    @Override
    public void onCancelButtonClick(View view) {

    }

}
