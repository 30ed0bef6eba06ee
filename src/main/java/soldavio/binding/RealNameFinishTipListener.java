/*
 * Handles the sure button of the tip dialog shown after a successful real-name check outside the
 * login flow. If the check came from payment it closes the host activity, and otherwise it pops
 * the fragment. It then reports success, the adult flag and the age to the SDK's registered
 * real-name listener, if one is set.
 */
package soldavio.binding;

import android.text.TextUtils;
import android.view.View;

import com.soldavio.okjoysdk.api.listener.SoldaVioSdkRealNameListener;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkRealNameCallBackModel;
import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

public class RealNameFinishTipListener implements SoldaVioCustomTipsDialog.TipsButtonListener {

    public final RealNameVerifyCallback verifyCallback;

    public RealNameFinishTipListener(RealNameVerifyCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void onCancelButtonClick(View view) {

    }

    @Override
    public void onSureButtonClick(View view) {
        if (verifyCallback.fragment.isPay) {
            verifyCallback.fragment.activity.finish();
        } else {
            verifyCallback.fragment.goBack();
        }
        // Age is kept as a string, and TextUtils.isEmpty also covers null, so a missing age
        // becomes 0; otherwise it is parsed, e.g. "17" gives 17.
        int age = !TextUtils.isEmpty(verifyCallback.user.getAge())
                ? Integer.parseInt(verifyCallback.user.getAge())
                : 0;

        SoldaVioSdkRealNameCallBackModel soldaVioCallBackModel =
                new SoldaVioSdkRealNameCallBackModel(true,
                        verifyCallback.user.isAdult(),
                        age);
        SoldaVioSdkRealNameListener listener = SoldaVioSdkCallBackManager.realNameListener;
        if (listener != null) {
            listener.onSuccess(soldaVioCallBackModel);
        }
    }

}
