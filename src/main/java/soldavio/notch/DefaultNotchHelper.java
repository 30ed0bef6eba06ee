/*
 * Fallback notch helper that reports no insets. It also holds the countdown seconds written by the
 * two timer classes and declares their listener interface.
 */
package soldavio.notch;

import android.app.Activity;

public class DefaultNotchHelper extends NotchHelper {

    /**
     * Seconds left on the running countdown.
     */
    public int secondsLeft;

    public static class SingletonHolder {
        /**
         * Built with a null activity, so on this instance only methods that don't read activity,
         * such as getNotchInsets, can run.
         */
        public static final DefaultNotchHelper INSTANCE = new DefaultNotchHelper(null);
    }

    public DefaultNotchHelper(Activity activity) {
        super(activity);
    }

    @Override
    public int[] getNotchInsets() {
        return new int[] {0, 0, 0, 0};
    }


    public static interface CountdownListener {
        void onFinish();
        void onTick(int seconds);
    }

}
