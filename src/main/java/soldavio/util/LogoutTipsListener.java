package soldavio.util;

import android.view.View;

import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

public class LogoutTipsListener
        implements SoldaVioCustomTipsDialog.TipsButtonListener {
    public final SoldaVioLoginHelper.LoginContext outer;

    public final boolean offline;
    public final String message;

    public LogoutTipsListener(SoldaVioLoginHelper.LoginContext outer, boolean offline, String message) {
        this.outer = outer;

        this.offline = offline;
        this.message = message;
    }

    @Override
    public void onSureButtonClick(View v) {
        if (offline) {
            CountDownHolder.SingletonHolder.instance.cancelTimer();
            SoldaVioLoginHelper.LoginListener listener = outer.listener;

            if (listener != null) {
                listener.onLogout(message);
            }
        } else {
            SoldaVioLoginHelper.startHeartbeat(outer.activity, outer.listener);
        }
    }

    @Override
    public void onCancelButtonClick(View v) {
    }
}
