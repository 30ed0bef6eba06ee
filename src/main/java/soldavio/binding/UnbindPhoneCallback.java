/*
 * Completes a phone-unbinding request from BindPhoneFragment. On success it empties the user's
 * phone, saves the user, returns to the previous screen and confirms with a toast. On failure it
 * closes the dialog, then logs and shows the prefixed message, leaving the user unchanged.
 */
package soldavio.binding;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.net.ResultCallback;
import soldavio.util.SoldaVioHelper;

public class UnbindPhoneCallback implements ResultCallback {
    public final SoldaVioUserModel user;
    public final BindPhoneFragment fragment;
    public final SoldaVioCustomProgressDialog progressDialog;

    @Override
    public void onSuccess(Object data) {
        SoldaVioBaseResponseModel response = (SoldaVioBaseResponseModel) data;
        SoldaVioHelper.logDebug("解绑手机成功");
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // The phone is set to an empty string, not null. It is saved before goBack, so the stored
        // user no longer carries a number by the time the previous screen is back.
        user.setPhone("");
        SoldaVioCurrentUserManager.saveUser(fragment.activity, user);
        fragment.goBack();
        Toast.makeText(fragment.activity, "解绑手机成功", Toast.LENGTH_SHORT).show();
    }

    public UnbindPhoneCallback(BindPhoneFragment bindPhoneFragment, SoldaVioCustomProgressDialog progressDialog, SoldaVioUserModel user) {
        this.fragment = bindPhoneFragment;
        this.progressDialog = progressDialog;
        this.user = user;
    }


    @Override
    public void onFail(int code, String message) {
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // Reassigning the parameter lets one prefixed string serve both the log and the toast.
        message = "解绑手机失败：" + message;
        SoldaVioHelper.logDebug(message);
        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
    }
}
