/*
 * Handles the reply to the agreement request made from the phone-code login screen. On success it
 * closes the loading dialog and opens a ProtocolFragment with the returned title and address; on
 * failure it closes the dialog and only logs the message, so the user sees no error.
 */
package soldavio.login2;

import android.app.Fragment;
import android.os.Bundle;

import com.soldavio.okjoysdk.entity.response.SoldaVioProtocolResponseModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;

public class ProtocolLoadCallback implements HttpResultCallback {

    public final PhoneCodeLoginFragment fragment;
    public final SoldaVioCustomProgressDialog dialog;

    public ProtocolLoadCallback(PhoneCodeLoginFragment fragment, SoldaVioCustomProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object result) {

        SoldaVioProtocolResponseModel responseModel = (SoldaVioProtocolResponseModel)result;

        if(dialog.isShowing()){
            dialog.cancel();
        }

        String title = responseModel.data.getTitle();
        String url = responseModel.data.getUrl();
        SoldaVioHelper.logDebug("标题："+title);
        SoldaVioHelper.logDebug("链接："+url);

        // The bundle keys must match the ones ProtocolFragment reads in onCreate; goNext with true
        // is the same call the login screen uses to open the help center.
        Fragment protocolFragment = new ProtocolFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        protocolFragment.setArguments(bundle);

        fragment.goNext(protocolFragment, true);
    }

    @Override
    public void onFail(int code, String message) {

        if(dialog.isShowing()){
            dialog.cancel();
        }

        SoldaVioHelper.logDebug("获取协议失败："+message);
    }
}
