/*
 * Handles the response to the bind-phone request from BindPhoneFragment. On success it closes the
 * progress dialog, sets the phone number taken from the form on the user, and saves that user
 * through SoldaVioCurrentUserManager. It then returns to the previous fragment and shows a toast.
 * On failure it closes the dialog, then logs and toasts the server message after a fixed prefix.
 */
package soldavio.login2;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

/**
 * Bind result. user is the object read from SoldaVioCurrentUserManager when the button was clicked.
 */
public class BindPhoneCallback implements HttpResultCallback {

    public final BindPhoneFragment fragment;
    public final SoldaVioCustomProgressDialog progressDialog;
    public final SoldaVioUserModel user;
    public final String phone;

    public BindPhoneCallback(BindPhoneFragment fragment, SoldaVioCustomProgressDialog progressDialog, SoldaVioUserModel user, String phone) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.user = user;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if the handler passes a different type; nothing in
        // the response body is read beyond that.
        SoldaVioBaseResponseModel responseModel = (SoldaVioBaseResponseModel) result;
        SoldaVioHelper.logDebug("用户绑定手机成功");
        if ( progressDialog.isShowing() ) {
            progressDialog.cancel();
        }
        // The stored phone comes from the form at click time, not from the server response.
        user.setPhone(phone);
        // Saving happens after setPhone so the persisted user includes the new number.
        SoldaVioCurrentUserManager.saveUser(fragment.activity, user);
        // goBack runs before the toast, which still works because it uses the activity reference
        // held by the fragment.
        fragment.goBack();
        Toast.makeText(fragment.activity, "绑定手机成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(int errCode, String message) {
        if ( progressDialog.isShowing() ) {
            progressDialog.cancel();
        }
        String result = "绑定手机失败：" + message;
        SoldaVioHelper.logDebug(result);
        Toast.makeText(fragment.activity, result, Toast.LENGTH_SHORT).show();
    }
}
