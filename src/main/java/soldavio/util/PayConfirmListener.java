/*
 * Routes the confirm button of a payment tips dialog to continue or cancel the payment, depending
 * on a numeric code.
 */
package soldavio.util;

import android.view.View;

import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

public final class PayConfirmListener
        implements SoldaVioCustomTipsDialog.TipsButtonListener {
    public final int code;

    public final PayCallback callback;

    public final String message;

    public PayConfirmListener(int code, PayCallback callback, String message) {
        this.code = code;

        this.callback = callback;

        this.message = message;
    }

    @Override
    public void onSureButtonClick(View v) {
        // Codes below 8 cancel with the stored message, so code 3 calls onCancelPay; codes of 8 or
        // more, such as 8, call onContinuePay.
        if (code < 8) {
            if (callback != null) {
                callback.onCancelPay(message);
            }
        } else {
            if (callback != null) {
                callback.onContinuePay();
            }
        }
    }

    @Override
    public void onCancelButtonClick(View v) {

    }
}
