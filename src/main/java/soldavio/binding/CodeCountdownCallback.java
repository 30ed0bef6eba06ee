/*
 * Countdown listener that SendCodeCallback hands to the shared countdown once a code has been
 * sent. It reaches the code button through the callback's fragment, keeps the button bordered and
 * disabled with the remaining count while ticking, and restores the normal, enabled button when
 * the count ends.
 */
package soldavio.binding;

import soldavio.notch.countdown.CountdownListener;
import soldavio.util.SoldaVioHelper;

public class CodeCountdownCallback implements CountdownListener {
    public final SendCodeCallback bindCallback;

    @Override
    public void onFinish() {
        // The update is skipped once the fragment is detached, because resource ids are looked up
        // through its activity.
        if (bindCallback.fragment.getActivity() == null) {
            return;
        }

        int drawable = SoldaVioHelper.getDrawableId(bindCallback.fragment.getActivity(), "joy_btn_get_code");
        bindCallback.fragment.codeEditText.rightButton.setBackgroundResource(drawable);
        bindCallback.fragment.codeEditText.rightButton.setText("");
        bindCallback.fragment.codeEditText.rightButton.setEnabled(true);
    }

    @Override
    public void onTick(int time) {
        if (bindCallback.fragment.getActivity() == null) {
            return;
        }

        int drawable = SoldaVioHelper.getDrawableId(bindCallback.fragment.getActivity(), "joy_btn_get_code_border");
        bindCallback.fragment.codeEditText.rightButton.setBackgroundResource(drawable);
        bindCallback.fragment.codeEditText.rightButton.setEnabled(false);
        bindCallback.fragment.codeEditText.rightButton.setText(time + "");
    }

    public CodeCountdownCallback(SendCodeCallback bindCallback) {
        this.bindCallback = bindCallback;
    }
}
