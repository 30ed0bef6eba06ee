/*
 * Completes a phone-binding request started by BindPhoneFragment. On success it writes the bound
 * number into the current user, saves that user, returns to the previous screen and confirms with
 * a toast. On failure it closes the dialog and shows the server message behind a prefix.
 */
package soldavio.binding;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.net.ResultCallback;
import soldavio.util.SoldaVioHelper;

public class BindPhoneCallback implements ResultCallback {
    public final SoldaVioUserModel user;
    public final BindPhoneFragment fragment;
    public final SoldaVioCustomProgressDialog progressDialog;
    /**
     * This is the number typed when binding started. It becomes the user's phone; nothing in the
     * response is used for it.
     */
    public final String phone;

    @Override
    public void onSuccess(Object data) {
        SoldaVioBaseResponseModel response = (SoldaVioBaseResponseModel) data;
        SoldaVioHelper.logDebug("用户绑定手机成功");
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // The phone is set before saveUser, so the stored copy already holds the new number. The
        // response is cast but none of its fields are read.
        user.setPhone(phone);
        SoldaVioCurrentUserManager.saveUser(fragment.activity, user);
        fragment.goBack();
        Toast.makeText(fragment.activity, "绑定手机成功", Toast.LENGTH_SHORT).show();
    }

    public BindPhoneCallback(BindPhoneFragment bindPhoneFragment, SoldaVioCustomProgressDialog progressDialog, SoldaVioUserModel user, String phone) {
        this.fragment = bindPhoneFragment;
        this.progressDialog = progressDialog;
        this.user = user;
        this.phone = phone;
    }


    @Override
    public void onFail(int code, String message) {
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // The parameter is reassigned so that the same prefixed text goes to both the log and the
        // toast.
        message = "绑定手机失败：" + message;
        SoldaVioHelper.logDebug(message);
        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
    }

}
