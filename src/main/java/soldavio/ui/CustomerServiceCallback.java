/*
 * Download listener used by UserDetailCallback when it opens customer service. Success is only
 * logged, and failure toasts the message on the help-center fragment's activity. It also carries
 * countdown state that ResendCountdown and its backup write.
 */
package soldavio.ui;

import android.widget.Toast;

import soldavio.background.DownloadListener;
import soldavio.util.SoldaVioHelper;

public class CustomerServiceCallback implements DownloadListener {

    public interface ResendListener {

        void onTick(int seconds);

        void onFinish();
    }

    public static class ControllerHolder {
        public static final CustomerServiceCallback instance = new CustomerServiceCallback();
    }

    /**
     * Whole seconds left, written on each tick by ResendCountdown or ResendCountdownBackup.
     */
    public int secondsLeft;

    /**
     * Set by the public constructor and nulled by either countdown's onFinish; the holder's
     * instance, built by the private constructor, starts with it null.
     */
    public UserDetailCallback detailCallback;

    private CustomerServiceCallback() {
    }

    public CustomerServiceCallback(UserDetailCallback detailCallback) {
        this.detailCallback = detailCallback;
    }

    @Override
    public void onDone() {
        SoldaVioHelper.logDebug("成功打开客服");
    }

    @Override
    public void onFail(String message) {
        Toast.makeText(detailCallback.fragment.activity, message, Toast.LENGTH_SHORT).show();
    }
}
