/*
 * Keeps the get-code button on the owner's login fragment in step with the shared SMS countdown:
 * each tick disables it and shows the remaining count, and finish restores its normal look and
 * enables it. It reaches the fragment through the SendCodeCallback2 that created it, and skips all
 * work while that fragment has no activity.
 */
package soldavio.login;

import soldavio.ui.CountdownListener;
import soldavio.util.SoldaVioHelper;

/**
 * 验证码倒数秒数监听
 */
public class CountdownTickListener implements CountdownListener {

    public final SendCodeCallback2 owner;

    public CountdownTickListener(SendCodeCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        if(owner.fragment.getActivity() != null) {
            //还原样式
            int bgId = SoldaVioHelper.getDrawableId(owner.fragment.getActivity(), "joy_btn_get_code");
            owner.fragment.codeEditText.rightButton.setBackgroundResource(bgId);
            owner.fragment.codeEditText.rightButton.setText("");
            owner.fragment.codeEditText.rightButton.setEnabled(true);
        }
    }

    @Override
    public void onTick(int count) {
        if(owner.fragment.getActivity() != null) {
            //修改样式
            int bgId = SoldaVioHelper.getDrawableId(owner.fragment.getActivity(), "joy_btn_get_code_border");
            owner.fragment.codeEditText.rightButton.setBackgroundResource(bgId);
            owner.fragment.codeEditText.rightButton.setEnabled(false);
            // Concatenation turns the int into text; setText(int) on its own would treat the count
            // as a string resource id.
            owner.fragment.codeEditText.rightButton.setText("" + count);
        }
    }
}
