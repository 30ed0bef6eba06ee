/*
 * Handles the result of the edit-password request posted by ModifyPasswordFragment. On success it
 * closes the progress dialog, writes the new password into the captured user, saves that user,
 * pops the fragment and shows a toast. On failure it closes the dialog, logs the code and message,
 * and toasts the message.
 */
package soldavio.ui;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.net.ResultCallback;
import soldavio.util.SoldaVioHelper;

public class ChangePasswordCallback implements ResultCallback<SoldaVioBaseResponseModel> {

    public final ModifyPasswordFragment fragment;

    public final SoldaVioCustomProgressDialog dialog;

    public final SoldaVioUserModel user;

    public final String newPassword;

    public ChangePasswordCallback(ModifyPasswordFragment fragment, SoldaVioCustomProgressDialog dialog,
                           SoldaVioUserModel user, String newPassword) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.user = user;
        this.newPassword = newPassword;
    }

    @Override
    public void onSuccess(SoldaVioBaseResponseModel result) {
        // The dialog is cancelled only while it is still visible, so one that is already gone is
        // left alone.
        if (dialog.isShowing()) {
            dialog.cancel();
        }
        // The new password goes into the user model captured when the request was sent, and only
        // after the server accepts the change; saveUser then persists that model.
        user.setPassWord(newPassword);
        SoldaVioCurrentUserManager.saveUser(fragment.activity, user);
        fragment.goBack();
        String message = "密码修改成功";
        SoldaVioHelper.logDebug(message);
        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(int code, String message) {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
        String debug = "密码修改失败，code = " + code + " message = " + message;
        SoldaVioHelper.logDebug(debug);
        // The log line keeps the numeric code, while the user-facing toast shows only the server
        // message after the prefix.
        message = "密码修改失败：" + message;
        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
    }
}
