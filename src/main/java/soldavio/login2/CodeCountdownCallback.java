/*
 * Drives the send-code button of the BindPhoneFragment reached through sendCodeCallback while the
 * shared countdown runs. Each tick keeps the button disabled with a border drawable and shows the
 * remaining count, and finishing restores the normal drawable, clears the text and re-enables it.
 * Both steps do nothing once the fragment has no activity.
 */
package soldavio.login2;

import soldavio.util.SoldaVioHelper;
import soldavio.util2.CountdownHelper.CountdownCallback;

public class CodeCountdownCallback implements CountdownCallback {

    /**
     * The fragment is reached through this SendCodeCallback, so the countdown updates the same
     * fragment that sent the SMS.
     */
    public final SendCodeCallback sendCodeCallback;

    public CodeCountdownCallback(SendCodeCallback sendCodeCallback) {
        this.sendCodeCallback = sendCodeCallback;
    }

    @Override
    public void onFinish() {
        // getActivity is null after the fragment detaches; the check keeps getDrawableId from
        // receiving a null context and the views from being touched.
        if ( sendCodeCallback.fragment.getActivity() != null ) {
            int resId = SoldaVioHelper.getDrawableId(sendCodeCallback.fragment.getActivity(), "joy_btn_get_code");
            sendCodeCallback.fragment.codeEditText.rightButton.setBackgroundResource(resId);
            sendCodeCallback.fragment.codeEditText.rightButton.setText("");
            sendCodeCallback.fragment.codeEditText.rightButton.setEnabled(true);
        }
    }

    @Override
    public void onTick(int remaining) {
        // Each tick keeps the button disabled and shows the remaining count. onFinish re-enables
        // it and clears the text.
        if ( sendCodeCallback.fragment.getActivity() != null ) {
            int resId = SoldaVioHelper.getDrawableId(sendCodeCallback.fragment.getActivity(), "joy_btn_get_code_border");
            sendCodeCallback.fragment.codeEditText.rightButton.setBackgroundResource(resId);
            sendCodeCallback.fragment.codeEditText.rightButton.setEnabled(false);
            sendCodeCallback.fragment.codeEditText.rightButton.setText("" + remaining);
        }
    }
}
