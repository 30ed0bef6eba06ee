/*
 * Countdown listener that drives the get-code button of the ModifyPasswordFragment reached through
 * its SendCodeCallback owner. Each tick disables the button and shows the seconds left, and
 * finishing restores the normal background, clears the text and re-enables the button.
 */
package soldavio.ui;

import android.app.Activity;

import soldavio.notch.DefaultNotchHelper;
import soldavio.util.SoldaVioHelper;

public class ResendCodeCallback implements DefaultNotchHelper.CountdownListener {

    public final SendCodeCallback owner;

    // read by the retry and cancel dialog buttons
    public Activity activity;

    /**
     * Handed, together with the owner, to writeInternalFile when the retry button is clicked.
     */
    public String fileName;

    public ResendCodeCallback(SendCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTick(int seconds) {
        // Every view update is skipped once the owner's fragment has no activity.
        if (owner.fragment.getActivity() != null) {
            int drawableId = SoldaVioHelper.getDrawableId(owner.fragment.getActivity(), "joy_btn_get_code_border");
            owner.fragment.codeEditText.rightButton.setBackgroundResource(drawableId);
            owner.fragment.codeEditText.rightButton.setEnabled(false);
            owner.fragment.codeEditText.rightButton.setText(seconds + "");
        }
    }

    @Override
    public void onFinish() {
        if (owner.fragment.getActivity() != null) {
            int drawableId = SoldaVioHelper.getDrawableId(owner.fragment.getActivity(), "joy_btn_get_code");
            owner.fragment.codeEditText.rightButton.setBackgroundResource(drawableId);
            owner.fragment.codeEditText.rightButton.setText("");
            owner.fragment.codeEditText.rightButton.setEnabled(true);
        }
    }
}
