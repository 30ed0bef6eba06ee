/*
 * Receives the parsed reply to the guest login request. On success it cancels the progress dialog,
 * finishes the login activity and passes a visitor-typed user model built from the response data
 * to the inside login callback. On failure it cancels the dialog, shows the message and forwards a
 * SoldaVioError with the same code.
 */
package soldavio.login2;

import android.widget.Toast;

import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioError;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

public class VisitorLoginCallback implements HttpResultCallback {

    public final MainLoginFragment loginFragment;
    public final SoldaVioCustomProgressDialog progressDialog;

    public VisitorLoginCallback(MainLoginFragment loginFragment, SoldaVioCustomProgressDialog progressDialog) {
        this.loginFragment = loginFragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(Object response) {
        // The parser must deliver an SoldaVioLoginResponseModel; any other type throws here.
        SoldaVioLoginResponseModel loginResponseModel = (SoldaVioLoginResponseModel) response;
        SoldaVioHelper.logDebug("游客登录成功");
        // The dialog is cancelled first, so it does not outlive the activity that is finished
        // next.
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        // Finishing comes before the callback, so the caller receives the user once the login
        // screen is already closing.
        loginFragment.getActivity().finish();
        SoldaVioUserModel soldaVioUserModel = new SoldaVioUserModel();
        soldaVioUserModel.setLoginType(SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_VISITOR);
        // Each field is copied from the response data; a null data object throws here and no
        // callback is made.
        soldaVioUserModel.setUserId(loginResponseModel.data.getRid());
        soldaVioUserModel.setUserName(loginResponseModel.data.getUsername());
        soldaVioUserModel.setTime(loginResponseModel.data.getTime());
        soldaVioUserModel.setVsign(loginResponseModel.data.getVsign());
        soldaVioUserModel.setToken(loginResponseModel.data.getToken());
        soldaVioUserModel.setAge(loginResponseModel.data.getAge());
        soldaVioUserModel.setIsNew(loginResponseModel.data.getIsnew());
        SoldaVioCallback<SoldaVioUserModel> insideLoginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (insideLoginListener != null) {
            insideLoginListener.onSuccess(soldaVioUserModel);
        }
    }

    @Override
    public void onFail(int code, String msg) {
        // The same dialog guard as in onSuccess applies, so a dialog that was already dismissed is
        // left alone.
        SoldaVioHelper.logDebug("游客登录失败，code = " + code + " message = " + msg);
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        Toast.makeText(loginFragment.hostActivity, "游客登录失败：" + msg, Toast.LENGTH_SHORT).show();
        // When no inside callback is set, the failure is only logged and shown as a toast.
        SoldaVioCallback<SoldaVioUserModel> insideLoginListener = SoldaVioInsideCallBackManager.insideLoginListener;
        if (insideLoginListener != null) {
            insideLoginListener.onFailure(new SoldaVioError(code, msg));
        }
    }
}
