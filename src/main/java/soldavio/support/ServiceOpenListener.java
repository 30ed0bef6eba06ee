/*
 * Reports the result of opening customer service after the user-detail request. It reaches the
 * help fragment's activity through host.host to show the failure message, and only logs success.
 */
package soldavio.support;

import android.widget.Toast;

import soldavio.consult.ConsultCallback;
import soldavio.util.SoldaVioHelper;

public class ServiceOpenListener implements ConsultCallback {
    public final UserDetailCallback host;

    public ServiceOpenListener(UserDetailCallback host) {
        this.host = host;
    }

    @Override
    public void onSuccess() {
        SoldaVioHelper.logDebug("成功打开客服");
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(host.host.activity, msg, Toast.LENGTH_SHORT).show();
    }
}
