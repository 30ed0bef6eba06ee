/*
 * Keeps at most one shared countdown timer in a lazily created singleton, so any caller can stop
 * the active login countdown.
 */
package soldavio.util;

import android.os.CountDownTimer;

public class CountDownHolder {
    /**
     * Set by whoever starts the countdown; cancelTimer clears it, so a second call finds null and
     * does nothing.
     */
    public CountDownTimer timer;

    public static class SingletonHolder {
        public static final CountDownHolder instance = new CountDownHolder();
    }

    public interface TimerCallback {
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();

            timer = null;
        }
    }
}
