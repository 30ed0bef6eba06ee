/*
 * Handles the remaining-playtime response for a minor at login. When the server asks for a notice,
 * a tips dialog shows the message, and TipsConfirmListener runs the real-name check once it is
 * confirmed. Otherwise the check runs at once with the offline flag and message. A failure
 * continues login unchanged.
 */
package soldavio.util;

import com.soldavio.okjoysdk.entity.response.SoldaVioAntiAdditionRemainTimeResponseModel;
import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

import soldavio.callback.HttpResultCallback;

public class RemainTimeCallback
        implements HttpResultCallback {
    public final RealNameStateCallback owner;

    public RemainTimeCallback(RealNameStateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        SoldaVioAntiAdditionRemainTimeResponseModel response = (SoldaVioAntiAdditionRemainTimeResponseModel) data;

        // show and offline are true only for the exact string "1"; a null value throws.
        boolean show = response.data.getShow().equals("1");
        boolean offline = response.data.getOffline().equals("1");
        String message = response.getMsg();

        if (show) {
            SoldaVioCustomTipsDialog dialog = new SoldaVioCustomTipsDialog(owner.activity);

            dialog.content = message;
            dialog.show();

            // Cancel on this dialog does nothing, so only the confirm button moves the login on.
            dialog.listener = new TipsConfirmListener(this, offline, message);
        } else {
            SoldaVioHelper.checkRealNameLogin(owner.activity, owner.user, owner.mustVerify, offline, message, owner.listener);
        }
    }

    @Override
    public void onFail(int code, String message) {
        SoldaVioHelper.logDebug("获取剩余游戏时间失败：code = " + code + "，message = " + message);

        SoldaVioHelper.LoginCallback listener = owner.listener;

        if (listener != null) {
            listener.onContinueLogin(owner.user);
        }
    }
}
