/*
 * Decides what follows an update check. When the server's force flag is "1", it shows a tips
 * dialog with the update text and sets UpdateDialogListener as the dialog's button listener; the
 * continue callback is not called on that path. Any other flag value, and any failed request,
 * calls the continue callback if one was given.
 */
package soldavio.login;

import android.app.Activity;

import com.soldavio.okjoysdk.entity.response.SoldaVioGameUpdateResponseModel;
import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

public final class UpdateCheckCallback implements HttpResultCallback {

    /**
     * Kept here so that UpdateDialogListener can read it through the checker reference to launch
     * the browser.
     */
    public final Activity activity;
    public final ContinueCallback continueCallback;

    public UpdateCheckCallback(Activity activity, ContinueCallback callback) {
        this.activity = activity;
        continueCallback = callback;
    }

    @Override
    public void onSuccess(Object model) {
        final SoldaVioGameUpdateResponseModel u = (SoldaVioGameUpdateResponseModel)model;
        // Only the exact string "1" forces the update; a value such as "0" or "" takes the
        // continue path. A null flag would throw here.
        if (u.data.getIsforceupdate().equals("1")) {
            final String updateContent = u.data.getContent();
            final SoldaVioCustomTipsDialog customTipsDialog = new SoldaVioCustomTipsDialog(activity);
            customTipsDialog.sureButtonStyle = "joy_btn_update_selector";
            customTipsDialog.content = updateContent;
            customTipsDialog.show();
            // 确定按钮事件
            customTipsDialog.listener = new UpdateDialogListener(this, u);
        } else {
            if (continueCallback != null) {
                continueCallback.onContinue();
            }
        }
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        SoldaVioHelper.logDebug("获取更新信息失败：");
        SoldaVioHelper.logDebug("code = " + errorCode);
        SoldaVioHelper.logDebug("message = " + errorMsg);

        // A failed check still continues, so a network error never blocks the flow.
        ContinueCallback callback = continueCallback;
        if (callback != null) {
            callback.onContinue();
        }
    }

}
