/*
 * Drives the send-code button of a ModifyPasswordFragment during a countdown. It reaches the
 * fragment through the SendCodeCallback it was built with. Each tick shows the remaining seconds
 * on a disabled, bordered button. The finish call restores the normal drawable, clears the text
 * and re-enables the button.
 */
package soldavio.support;

import soldavio.util.SoldaVioHelper;
import soldavio.util2.CountdownHelper;

public class CodeCountdownListener implements CountdownHelper.CountdownCallback {
    public final SendCodeCallback sendCodeCallback;

    public CodeCountdownListener(SendCodeCallback sendCodeCallback) {
        this.sendCodeCallback = sendCodeCallback;
    }

    @Override
    public void onTick(int seconds) {
        // Both callbacks do nothing once the owning fragment has no activity, because the drawable
        // lookup needs one.
        if (sendCodeCallback.owner.getActivity() != null) {
            int resId = SoldaVioHelper.getDrawableId(sendCodeCallback.owner.getActivity(), "joy_btn_get_code_border");
            sendCodeCallback.owner.codeEditText.rightButton.setBackgroundResource(resId);
            sendCodeCallback.owner.codeEditText.rightButton.setEnabled(false);
            // Concatenating with "" turns the int into button text, so a tick of 42 shows "42".
            sendCodeCallback.owner.codeEditText.rightButton.setText("" + seconds);
        }

    }

    @Override
    public void onFinish() {
        if (sendCodeCallback.owner.getActivity() != null) {
            int resId = SoldaVioHelper.getDrawableId(sendCodeCallback.owner.getActivity(), "joy_btn_get_code");
            sendCodeCallback.owner.codeEditText.rightButton.setBackgroundResource(resId);
            sendCodeCallback.owner.codeEditText.rightButton.setText("");
            sendCodeCallback.owner.codeEditText.rightButton.setEnabled(true);
        }

    }
}
