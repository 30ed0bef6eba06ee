/*
 * Confirm handler for a real-name tips dialog: it finishes the activity hosting the real-name
 * fragment, then reports success with the submitted user to the static RealNameFragment callback
 * if one is set. Cancel does nothing.
 */
package soldavio.login;

import android.view.View;

import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

/**
 * 实名认证提示监听，确认后关闭界面并回调
 */
public class ExitTipsListener implements SoldaVioCustomTipsDialog.OnButtonClickListener {

    public final RealNameSubmitContext submitContext;

    public ExitTipsListener(RealNameSubmitContext submitContext) {
        this.submitContext = submitContext;
    }

    @Override
    public void onCancelButtonClick(View v) {
        //取消，不用做任何事
    }

    @Override
    public void onSureButtonClick(View v) {
        //确认，直接关闭界面
        submitContext.fragment.activity.finish();

        //加回调
        RealNameFragment.RealNameCallback callback = RealNameFragment.callback;
        if(callback != null) {
            callback.onRealNameSuccess(submitContext.user);
        }
    }

}
