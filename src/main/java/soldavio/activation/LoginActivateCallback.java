/*
 * Handles the result of a login activation request. On success it stores the AES-encrypted channel
 * under the login activation name internally and the login activation path externally. On failure
 * it only logs the code and message.
 */
package soldavio.activation;

import android.app.Activity;
import android.text.TextUtils;

import soldavio.callback.HttpResultCallback;
import soldavio.data.StoragePaths;
import soldavio.util.SoldaVioHelper;

/**
 * 登录激活回调
 */

public final class LoginActivateCallback implements HttpResultCallback<Void> {
    public final Activity activity;

    public LoginActivateCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void arg0) {
        SoldaVioHelper.logDebug("登录激活成功");
        Activity activity = this.activity;
        String channel = SoldaVioHelper.getChannel(activity);
        // With an empty or null channel, nothing is encrypted or written.
        if (!TextUtils.isEmpty(channel)) {
            String fileNameInner = StoragePaths.getLoginActiveName(activity);
            String filePathExternal = StoragePaths.getLoginActivePath(activity);
            // One encryption result feeds both writes.
            String encrypted = SoldaVioHelper.encryptAes(channel);
            SoldaVioHelper.writeInternalFile(activity, fileNameInner, encrypted);
            SoldaVioHelper.writeExternalText(activity, filePathExternal, encrypted);
        }
    }

    @Override
    public void onFail(int code, String message) {
        SoldaVioHelper.logDebug("登录激活失败，code = " + code + " message = " + message);
    }
}
