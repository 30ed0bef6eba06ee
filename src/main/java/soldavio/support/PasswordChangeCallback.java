/*
 * Handles the server reply to the password-change request made by ModifyPasswordFragment. Both
 * outcomes first cancel the progress dialog if it is still showing. Success writes the new
 * password into the user object, saves it through SoldaVioCurrentUserManager, leaves the screen
 * with goBack and shows a toast. Failure logs the code and message and shows the server message,
 * leaving the stored user unchanged.
 */
package soldavio.support;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

public class PasswordChangeCallback implements HttpResultCallback {
    public final ModifyPasswordFragment owner;
    public final SoldaVioCustomProgressDialog progressDialog;
    public final SoldaVioUserModel user;
    public final String newPassword;

    public PasswordChangeCallback(ModifyPasswordFragment owner, SoldaVioCustomProgressDialog progressDialog, SoldaVioUserModel user, String newPassword) {
        this.owner = owner;
        this.progressDialog = progressDialog;
        this.user = user;
        this.newPassword = newPassword;
    }

    @Override
    public void onSuccess(Object response) {
        SoldaVioBaseResponseModel model = (SoldaVioBaseResponseModel) response;
        if (this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }

        // The stored user is updated before the screen is left.
        this.user.setPassWord(this.newPassword);
        SoldaVioCurrentUserManager.saveUser(this.owner.activity, this.user);
        this.owner.goBack();
        SoldaVioHelper.logDebug("密码修改成功");
        Toast.makeText(this.owner.activity, "密码修改成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(int error, String msg) {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }

        SoldaVioHelper.logDebug("密码修改失败，code = " + error + " message = " + msg);
        // The server msg is appended as is, so an empty msg leaves only the prefix in the toast.
        String toastMessage = "密码修改失败：" + msg;
        Toast.makeText(this.owner.activity, toastMessage, Toast.LENGTH_SHORT).show();
    }
}
