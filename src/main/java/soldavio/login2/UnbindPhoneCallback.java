/*
 * Handles the response to the unbind-phone request from BindPhoneFragment. Success closes the
 * progress dialog, replaces the phone of the user read at click time with an empty string, saves
 * that user, returns to the previous fragment and shows a toast. Failure closes the dialog, then
 * logs and toasts the server message after a fixed prefix.
 */
package soldavio.login2;

import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

public class UnbindPhoneCallback implements HttpResultCallback {

    public final BindPhoneFragment fragment;
    public final SoldaVioCustomProgressDialog progressDialog;
    public final SoldaVioUserModel user;

    public UnbindPhoneCallback(BindPhoneFragment fragment, SoldaVioCustomProgressDialog progressDialog, SoldaVioUserModel user) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.user = user;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException if the handler passes a different type; the response
        // body is not read further.
        SoldaVioBaseResponseModel responseModel = (SoldaVioBaseResponseModel) result;
        SoldaVioHelper.logDebug("解绑手机成功");
        if ( progressDialog.isShowing() ) {
            progressDialog.cancel();
        }
        user.setPhone("");
        // Saving after setPhone means the persisted user no longer carries the unbound number.
        SoldaVioCurrentUserManager.saveUser(fragment.activity, user);
        // The toast after goBack uses the activity reference held by the fragment field.
        fragment.goBack();
        Toast.makeText(fragment.activity, "解绑手机成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(int errCode, String message) {
        if ( progressDialog.isShowing() ) {
            progressDialog.cancel();
        }
        String result = "解绑手机失败：" + message;
        SoldaVioHelper.logDebug(result);
        Toast.makeText(fragment.activity, result, Toast.LENGTH_SHORT).show();
    }
}
