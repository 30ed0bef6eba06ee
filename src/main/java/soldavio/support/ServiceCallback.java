/*
 * Reports the result of opening customer service directly from HelpCenterFragment when no user is
 * stored. Success is only logged; failure shows the message as a toast on the host's activity.
 */
package soldavio.support;

import android.widget.Toast;

import soldavio.consult.ConsultCallback;
import soldavio.util.SoldaVioHelper;

public class ServiceCallback implements ConsultCallback {
    public final HelpCenterFragment host;

    public ServiceCallback(HelpCenterFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess() {
        SoldaVioHelper.logDebug("成功打开客服");
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(this.host.activity, msg, Toast.LENGTH_SHORT).show();
    }
}
