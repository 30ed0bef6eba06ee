/*
 * Dialog button listener whose cancel and sure handlers do nothing, so a tip dialog using it only
 * shows its message; the constructor ignores its argument.
 */
package soldavio.binding;

import android.view.View;

import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

public class EmptyTipListener implements SoldaVioCustomTipsDialog.TipsButtonListener {

    public EmptyTipListener(RealNameVerifyCallback verifyCallback) {
    }

    @Override
    public void onCancelButtonClick(View view) {

    }

    @Override
    public void onSureButtonClick(View view) {

    }

}
