/*
 * Drives the resend-code button of the phone code login screen from the shared countdown: each
 * tick greys out and disables the button and shows the seconds left, and the finish call restores
 * the normal look and enables it again. It reaches the button through the SendCodeCallback2 that
 * created it, and from there through that callback's fragment.
 */
package soldavio.binding;

import soldavio.notch.helper.OnCountdownListener;
import soldavio.util.SoldaVioHelper;

// 验证码发送成功，显示倒计时
public class CountdownListener implements OnCountdownListener {
    /**
     * The callback that started the countdown. It gives the listener access to the fragment, and
     * so to codeEditText.rightButton.
     */
    public final SendCodeCallback2 sendCodeCallback;

    @Override
    public void onFinish() {
        // getActivity() is null once the fragment is detached, so a countdown that outlives the
        // screen skips the view updates.
        if (sendCodeCallback.phoneFragment.getActivity() != null) {
            int idDrawableBlue = SoldaVioHelper.getDrawableId(sendCodeCallback.phoneFragment.getActivity(), "joy_btn_get_code");
            sendCodeCallback.phoneFragment.codeEditText.rightButton.setBackgroundResource(idDrawableBlue);
            sendCodeCallback.phoneFragment.codeEditText.rightButton.setText("");
            sendCodeCallback.phoneFragment.codeEditText.rightButton.setEnabled(true);
        }
    }

    @Override
    public void onTick(int second) {
        if (sendCodeCallback.phoneFragment.getActivity() != null) {
            int idDrawableGray = SoldaVioHelper.getDrawableId(sendCodeCallback.phoneFragment.getActivity(), "joy_btn_get_code_border");
            sendCodeCallback.phoneFragment.codeEditText.rightButton.setBackgroundResource(idDrawableGray);
            sendCodeCallback.phoneFragment.codeEditText.rightButton.setEnabled(false);
            // The button label is the plain number, so with 42 seconds left it shows "42".
            sendCodeCallback.phoneFragment.codeEditText.rightButton.setText(String.valueOf(second));
        }
    }

    public CountdownListener(SendCodeCallback2 callback2) {
        this.sendCodeCallback = callback2;
    }
}
