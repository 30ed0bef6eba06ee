/*
 * Handles the privacy-agreement reply for HelpCenterFragment. It cancels the progress dialog, logs
 * the returned title and url, and opens a ProtocolFragment with them as arguments through the
 * host's showFragment. On failure it cancels the dialog and only logs the message, so no error is
 * shown on screen.
 */
package soldavio.support;

import android.app.Fragment;
import android.os.Bundle;

import com.soldavio.okjoysdk.entity.response.SoldaVioProtocolResponseModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.login2.ProtocolFragment;
import soldavio.util.SoldaVioHelper;

public class PolicyCallback implements HttpResultCallback {

    public static class InstanceHolder {
        public static final PolicyCallback instance = new PolicyCallback();
    }

    public final HelpCenterFragment host;
    public final SoldaVioCustomProgressDialog progressDialog;

    private PolicyCallback() {
        this(null, null);
    }

    public PolicyCallback(HelpCenterFragment host, SoldaVioCustomProgressDialog progressDialog) {
        this.host = host;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast throws ClassCastException unless the response is a
        // SoldaVioProtocolResponseModel, and model.data is used without a null check.
        SoldaVioProtocolResponseModel model = (SoldaVioProtocolResponseModel) response;
        if (this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }
        String title = model.data.getTitle();
        String url = model.data.getUrl();
        SoldaVioHelper.logDebug("标题：" + title);
        SoldaVioHelper.logDebug("链接：" + url);
        Fragment fragment = new ProtocolFragment();
        // The keys "title" and "url" match those ProtocolCallback uses, so both agreements open
        // the same fragment in the same way.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        this.host.showFragment(fragment, true);
    }

    @Override
    public void onFail(int error, String msg) {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
        }
        SoldaVioHelper.logDebug("获取协议失败：" + msg);
    }
}
