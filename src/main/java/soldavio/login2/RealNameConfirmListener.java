/*
 * Finishes a real-name check outside the login flow when the sure button of the success dialog is
 * tapped. It closes the activity in a pay flow or goes back otherwise, then reports success, the
 * adult flag and the age to the SDK real-name listener. These are the same steps RealNameCallback
 * takes when tips are off; cancel does nothing.
 */
package soldavio.login2;

import android.text.TextUtils;
import android.view.View;

import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkRealNameCallBackModel;
import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

public class RealNameConfirmListener implements SoldaVioCustomTipsDialog.TipsButtonListener {

    public final RealNameCallback realNameCallback;

    public RealNameConfirmListener(RealNameCallback realNameCallback) {
        this.realNameCallback = realNameCallback;
    }

    @Override
    public void onSureButtonClick(View view) {

        if(realNameCallback.fragment.isPayFlow){
            realNameCallback.fragment.activity.finish();
        }else {
            realNameCallback.fragment.goBack();
        }

        // SDK回调实名结果
        int age = 0;
        // An empty age reports 0; an age that is not a number makes parseInt throw.
        if (!TextUtils.isEmpty(realNameCallback.user.getAge())) {
            age = Integer.parseInt(realNameCallback.user.getAge());
        }
        SoldaVioSdkRealNameCallBackModel callBackModel = new SoldaVioSdkRealNameCallBackModel(true,realNameCallback.user.isAdult(), age);
        if(SoldaVioSdkCallBackManager.realNameListener != null){
            SoldaVioSdkCallBackManager.realNameListener.onSuccess(callBackModel);
        }
    }

    @Override
    public void onCancelButtonClick(View view) {

    }
}
