/*
 * Handles the result of a user registration report. On success it writes the AES-encrypted channel
 * to an internal file and an external path, both looked up with the user id given at construction.
 * On failure it only logs the code and message.
 */
package soldavio.activation;

import android.app.Activity;
import android.text.TextUtils;

import soldavio.callback.HttpResultCallback;
import soldavio.data.StoragePaths;
import soldavio.util.SoldaVioHelper;

/**
 * 用户注册上报回调
 */

public final class RegisterReportCallback implements HttpResultCallback<Void> {
    public final Activity activity;
    /**
     * Used only on success, passed to both StoragePaths lookups to pick the two file locations.
     */
    public final String userId;


    public RegisterReportCallback(Activity activity, String userId) {
        this.activity = activity;

        this.userId = userId;
    }

    @Override
    public void onSuccess(Void arg) {
        SoldaVioHelper.logDebug("用户注册上报成功");
        Activity activity = this.activity;
        String channel = SoldaVioHelper.getChannel(activity);
        String userId = this.userId;
        // An empty or null channel skips both writes.
        if (!TextUtils.isEmpty(channel)) {
            String internalFileName = StoragePaths.getRegisterReportName(activity, userId);
            String externalFilePath = StoragePaths.getRegisterReportPath(activity, userId);
            String encrypted = SoldaVioHelper.encryptAes(channel);
            SoldaVioHelper.writeInternalFile(activity, internalFileName, encrypted);
            SoldaVioHelper.writeExternalText(activity, externalFilePath, encrypted);
        }
    }

    @Override
    public void onFail(int code, String message) {
        SoldaVioHelper.logDebug("用户注册上报失败，code = " + code + " message = " + message);
    }
}
