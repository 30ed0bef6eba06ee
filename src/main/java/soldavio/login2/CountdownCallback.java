/*
 * Drives the send-code button during a resend countdown: each tick disables it, gives it the
 * border background and shows the remaining count, and finishing restores the normal background,
 * clears the label and re-enables it. It reaches the button through the SendCodeCallback3 that
 * created it.
 */
package soldavio.login2;

import soldavio.util.SoldaVioHelper;
import soldavio.util2.CountdownHelper;

public class CountdownCallback implements CountdownHelper.CountdownCallback {

    public final SendCodeCallback3 parent;

    public CountdownCallback(SendCodeCallback3 parent) {
        this.parent = parent;
    }

    @Override
    public void onTick(int countdown) {
        // Updates are skipped once the fragment has no activity, because the drawable lookup by
        // name needs one.
        if(parent.fragment.getActivity() != null){
            parent.fragment.codeEditText.rightButton.setBackgroundResource(SoldaVioHelper.getDrawableId(parent.fragment.getActivity(), "joy_btn_get_code_border"));
            parent.fragment.codeEditText.rightButton.setEnabled(false);
            parent.fragment.codeEditText.rightButton.setText(""+countdown);
        }
    }

    @Override
    public void onFinish() {
        if(parent.fragment.getActivity() != null){
            parent.fragment.codeEditText.rightButton.setBackgroundResource(SoldaVioHelper.getDrawableId(parent.fragment.getActivity(), "joy_btn_get_code"));
            parent.fragment.codeEditText.rightButton.setText("");
            parent.fragment.codeEditText.rightButton.setEnabled(true);
        }
    }
}
