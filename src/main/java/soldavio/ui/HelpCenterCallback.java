/*
 * Download listener used when the help center opens customer service with no stored user: success
 * is logged, and failure shows the message as a short toast on the fragment's activity.
 */
package soldavio.ui;

import android.widget.Toast;

import soldavio.background.DownloadListener;
import soldavio.util.SoldaVioHelper;

public class HelpCenterCallback implements DownloadListener {

    public final HelpCenterFragment fragment;

    public HelpCenterCallback(HelpCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        SoldaVioHelper.logDebug("成功打开客服");
    }

    @Override
    public void onFail(String message) {
        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
    }
}
