/*
 * Handles the result of an initialization activation request. On success it writes the
 * AES-encrypted channel to an internal file and to an external text file, logging both locations
 * first. On failure it only logs the code and message.
 */
package soldavio.activation;

import android.app.Activity;
import android.text.TextUtils;

import soldavio.callback.HttpResultCallback;
import soldavio.data.StoragePaths;
import soldavio.util.SoldaVioHelper;

/**
 * 初始化激活回调
 */

public final class InitActivateCallback implements HttpResultCallback<Void> {
    public final Activity activity;


    public InitActivateCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void arg) {
        SoldaVioHelper.logDebug("初始化激活成功");
        Activity activity = this.activity;
        String channel = SoldaVioHelper.getChannel(activity);
        // An empty or null channel skips both writes, so no marker is stored.
        if (!TextUtils.isEmpty(channel)) {
            String filePathInner = StoragePaths.getActiveFlagName(activity);
            String filePathExternal = StoragePaths.getActiveFlagPath(activity);
            SoldaVioHelper.logDebug("" + filePathInner);
            SoldaVioHelper.logDebug("" + filePathExternal);
            // One encryption result is written to both locations.
            String encrypted = SoldaVioHelper.encryptAes(channel);
            SoldaVioHelper.writeInternalFile(activity, filePathInner, encrypted);
            SoldaVioHelper.writeExternalText(activity, filePathExternal, encrypted);
        }
    }

    @Override
    public void onFail(int code, String message) {
        SoldaVioHelper.logDebug("初始化激活失败，code = " + code + " message = " + message);
    }

}
