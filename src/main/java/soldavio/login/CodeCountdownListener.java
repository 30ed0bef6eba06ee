/*
 * Renders a verification-code countdown on the code button of the fragment held by a
 * SendCodeCallback, reaching the views through that callback's listener. Each tick disables the
 * button, gives it the border background and shows the seconds left. Finishing restores the normal
 * drawable, clears the text and enables the button.
 */
package soldavio.login;

import android.app.Fragment;

import soldavio.ui.CountdownListener;
import soldavio.util.SoldaVioHelper;

public class CodeCountdownListener implements CountdownListener {

    /**
     * SendCodeCallback.onSuccess creates this listener, passing itself, and registers it for a
     * 60-second countdown.
     */
    public final SendCodeCallback owner;

    public CodeCountdownListener(SendCodeCallback callback) {
        owner = callback;
    }

    @Override
    public void onTick(int seconds) {
        // Skipped while the fragment has no activity, because the drawable id is looked up through
        // that activity.
        if (((Fragment) owner.listener).getActivity() != null) {
            int id = SoldaVioHelper.getDrawableId(((Fragment) owner.listener).getActivity(), "joy_btn_get_code_border");
            owner.listener.viewHolder.codeButton.setBackgroundResource(id);
            owner.listener.viewHolder.codeButton.setEnabled(false);
            // 更新时间
            owner.listener.viewHolder.codeButton.setText(seconds + "");
        }
    }

    @Override
    public void onFinish() {
        if (((Fragment) owner.listener).getActivity() != null) {
            // A.获取验证码
            int id = SoldaVioHelper.getDrawableId(((Fragment) owner.listener).getActivity(), "joy_btn_get_code");
            owner.listener.viewHolder.codeButton.setBackgroundResource(id);
            owner.listener.viewHolder.codeButton.setText("");
            owner.listener.viewHolder.codeButton.setEnabled(true);
        }
    }

}
