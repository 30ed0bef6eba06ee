/*
 * Confirm handler for the real-name success dialog: it leaves the form, finishing the activity in
 * pay mode and going back one screen otherwise, then builds a success model with the user's adult
 * flag and age and passes it to the SDK real-name listener if one is set. Cancel does nothing.
 */
package soldavio.login;

import android.text.TextUtils;
import android.view.View;

import com.soldavio.okjoysdk.api.listener.SoldaVioSdkRealNameListener;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkRealNameCallBackModel;
import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

/**
 * 实名认证成功提示监听
 */
public class RealNameTipsListener implements SoldaVioCustomTipsDialog.OnButtonClickListener {

    public final RealNameSubmitContext submitContext;

    public RealNameTipsListener(RealNameSubmitContext submitContext) {
        this.submitContext = submitContext;
    }

    @Override
    public void onCancelButtonClick(View v) {
        //取消，不用做任何事
    }

    @Override
    public void onSureButtonClick(View v) {
        //确定
        RealNameFragment fragment = submitContext.fragment;
        if (fragment.isPay) {
            fragment.activity.finish();
        } else {
            fragment.goBack();
        }

        // Age defaults to 0 when the user has no age text; a non-numeric age makes parseInt throw
        // NumberFormatException before the listener is called.
        int age = 0;
        if (!TextUtils.isEmpty(submitContext.user.getAge())) {
            age = Integer.parseInt(submitContext.user.getAge());
        }
        SoldaVioSdkRealNameCallBackModel realNameCallBackModel = new SoldaVioSdkRealNameCallBackModel(true, submitContext.user.isAdult(), age);

        SoldaVioSdkRealNameListener realNameListener = SoldaVioSdkCallBackManager.realNameListener;

        if (realNameListener != null) {
            realNameListener.onSuccess(realNameCallBackModel);
        }
    }

}
