/*
 * Receives the result of the real-name request and acts on it. A state of "1" marks the check as
 * passed. The user model then gets the entered name and ID and the returned age and adult flag, is
 * saved, and the flow ends in one of four ways chosen by fragment.isLogin and
 * OrderVerifyDbManager.enabled. When enabled, finishing waits on a tip dialog whose listener
 * completes it; otherwise it finishes at once. Any other state, or onFail, shows the message in a
 * dialog whose buttons do nothing, leaving the form open for another try.
 */
package soldavio.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.soldavio.okjoysdk.api.listener.SoldaVioSdkRealNameListener;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkRealNameCallBackModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioRealNameResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

import soldavio.database.OrderVerifyDbManager;
import soldavio.net.ResultCallback;
import soldavio.util.SdkHelper;

public class RealNameVerifyCallback implements ResultCallback {

    /**
     * Kept so the handlers and the tip listeners built from this object can reach the fragment's
     * activity, flags and navigation.
     */
    public final RealNameFragment fragment;
    public final SoldaVioUserModel user;
    public final String realName;
    public final String idCard;

    public RealNameVerifyCallback(RealNameFragment fragment, SoldaVioUserModel user, String realName, String idCard) {
        this.fragment = fragment;
        this.user = user;
        this.realName = realName;
        this.idCard = idCard;
    }

    /** 实名认证失败 */
    @Override
    public void onFail(int code, String msg) {
        // Request failure: the message is shown as it is in a dialog, and the form stays on
        // screen.
        SdkHelper.logDebug("实名认证失败：" + msg);
        final SoldaVioCustomTipsDialog customTipsDialog = new SoldaVioCustomTipsDialog(fragment.activity);
        customTipsDialog.content = msg;
        customTipsDialog.show();
        customTipsDialog.listener = new SoldaVioCustomTipsDialog.TipsButtonListener() {

            @Override
            public void onCancelButtonClick(View view) {

            }

            @Override
            public void onSureButtonClick(View view) {

            }
        };
    }

    /** 实名认证成功/失败 */
    @Override
    public void onSuccess(Object data) {
        SoldaVioRealNameResponseModel realNameResponseModel = (SoldaVioRealNameResponseModel) data;
        String realNameMsg = realNameResponseModel.getMsg();
        // 该字段说明实名认证是否通过
        String state = realNameResponseModel.data.getState();
        // Only the string "1" counts as passed; any other state, e.g. "0", goes to the failure
        // branch below.
        if (state.equals("1")) {
            if (TextUtils.isEmpty(realNameMsg)) {
                realNameMsg = "实名认证成功";
            }

            // The user object that the fragment loaded is updated in place, then saved so the
            // cached login info shows the verification.
            user.setReal(true);
            user.setRealName(realName);
            user.setIdCard(idCard);
            user.setAge(realNameResponseModel.data.getAge());
            user.setAdult(realNameResponseModel.data.getAdult() == 1);
            //更新登录信息缓存
            SoldaVioCurrentUserManager.saveUser(fragment.activity, user);

            //实名完毕
            if (fragment.isLogin) {
                // When enabled, the user is published as SdkHelper.currentUser and finishing is
                // left to RealNameSuccessTipListener; the return skips the toast below.
                if (OrderVerifyDbManager.enabled) {
                    SdkHelper.currentUser = user;
                    SoldaVioCustomTipsDialog customTipsDialog = new SoldaVioCustomTipsDialog(fragment.activity);
                    customTipsDialog.content = realNameMsg;
                    customTipsDialog.show();
                    customTipsDialog.listener = new RealNameSuccessTipListener(this);
                    return;
                } else {
                    // Without the dialog, the activity closes at once and the verified user goes
                    // to the fragment's static callback.
                    fragment.activity.finish();
                    RealNameFragment.RealNameCallback callback = RealNameFragment.callback;
                    if (callback != null) {
                        callback.onVerified(user);
                    }
                }
            } else {
                if (OrderVerifyDbManager.enabled) {
                    SdkHelper.currentUser = user;
                    SoldaVioCustomTipsDialog customTipsDialog = new SoldaVioCustomTipsDialog(fragment.activity);
                    customTipsDialog.content = realNameMsg;
                    customTipsDialog.show();
                    customTipsDialog.listener = new RealNameFinishTipListener(this);
                    return;
                } else {
                    // Does the same close-or-pop and listener report as RealNameFinishTipListener,
                    // but immediately.
                    if (fragment.isPay) {
                        fragment.activity.finish();
                    } else {
                        fragment.goBack();
                    }
                    // An empty age becomes 0; otherwise the string is parsed, e.g. "20" gives 20.
                    int age = !TextUtils.isEmpty(user.getAge())
                            ? Integer.parseInt(user.getAge())
                            : 0;
                    SoldaVioSdkRealNameCallBackModel soldaVioCallBackModel =
                            new SoldaVioSdkRealNameCallBackModel(true,
                                    user.isAdult(),
                                    age);
                    SoldaVioSdkRealNameListener listener = SoldaVioSdkCallBackManager.realNameListener;
                    if (listener != null) {
                        listener.onSuccess(soldaVioCallBackModel);
                    }
                }
            }

            // Reached only by the two immediate-finish paths, because the dialog paths return
            // earlier.
            Toast.makeText(fragment.activity, "实名认证成功", Toast.LENGTH_SHORT).show();
        } else {
            // Default text for when the server sends no message with a failed check.
            if (TextUtils.isEmpty(realNameMsg)) {
                realNameMsg = "实名认证失败";
            }
            SdkHelper.logDebug(realNameMsg);
            //弹窗提示
            final SoldaVioCustomTipsDialog customTipsDialog = new SoldaVioCustomTipsDialog(fragment.activity);
            customTipsDialog.content = realNameMsg;
            customTipsDialog.show();
            customTipsDialog.listener = new EmptyTipListener(this);
        }
    }

}
