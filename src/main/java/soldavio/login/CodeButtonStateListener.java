/*
 * Drives the get-code button through a countdown. Each tick gives the button the border
 * background, disables it and shows the seconds left as its text. The finish call restores the
 * normal background, clears the text and enables the button again.
 */
package soldavio.login;

import android.app.Fragment;

import soldavio.ui.CountdownListener;
import soldavio.util.SoldaVioHelper;

public class CodeButtonStateListener implements CountdownListener {

    public final ContinueCallback owner;

    public CodeButtonStateListener(ContinueCallback continueCallback) {
        owner = continueCallback;
    }

    @Override
    public void onTick(int seconds) {
        // Ticks can arrive after the fragment has detached; a null activity skips the update,
        // since the drawable lookup needs that context.
        if (((Fragment) owner).getActivity() != null) {
            int id = SoldaVioHelper.getDrawableId(((Fragment) owner).getActivity(), "joy_btn_get_code_border");
            owner.viewHolder.codeButton.setBackgroundResource(id);
            owner.viewHolder.codeButton.setEnabled(false);
            // 更新时间
            owner.viewHolder.codeButton.setText(seconds + "");
        }
    }

    @Override
    public void onFinish() {
        // The same detached check applies here, so a countdown that ends off-screen leaves the
        // button untouched.
        if (((Fragment) owner).getActivity() != null) {
            // A.获取验证码
            int id = SoldaVioHelper.getDrawableId(((Fragment) owner).getActivity(), "joy_btn_get_code");
            owner.viewHolder.codeButton.setBackgroundResource(id);
            owner.viewHolder.codeButton.setText("");
            owner.viewHolder.codeButton.setEnabled(true);
        }
    }

}
