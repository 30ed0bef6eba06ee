/*
 * Runs one shared one-second countdown, reporting whole seconds left to a callback and keeping the
 * last count in remainingSeconds so it can be restarted later. startCountdown only creates a timer
 * when none is running; resumeCountdown cancels any running timer and starts anew from
 * remainingSeconds.
 */
package soldavio.util2;

import android.os.CountDownTimer;

public class CountdownHelper {

    public CountDownTimer timer;

    public int remainingSeconds;

    /**
     * Holder idiom: the single instance is created when InstanceHolder is first used.
     */
    public static class InstanceHolder {
        public static final CountdownHelper INSTANCE = new CountdownHelper();
    }

    public void startCountdown(int seconds, final CountdownCallback callback) {
        // A call made while a timer exists is ignored, including its new callback.
        if (timer == null) {
            long ms = seconds * 1000;
            timer = new CountDownTimer(ms, 1000) {
                @Override
                public void onFinish() {
                    if (callback != null) {
                        callback.onFinish();
                    }
                    timer = null;
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // The cast binds before the division, and the result truncates, e.g.
                    // millisUntilFinished = 59400 gives 59.
                    remainingSeconds = (int) millisUntilFinished / 1000;
                    if (callback != null) {
                        callback.onTick(remainingSeconds);
                    }
                }
            }.start();
        }
    }

    public void resumeCountdown(final CountdownCallback callback) {
        // There is nothing to resume at zero or below, e.g. before any tick has happened.
        if (remainingSeconds <= 0) {
            return;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // With remainingSeconds = 42 the new timer runs 42000 ms, ticking once per second.
        long ms = remainingSeconds * 1000;
        timer = new CountDownTimer(ms, 1000) {
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
                timer = null;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                remainingSeconds = (int) millisUntilFinished / 1000;
                if (callback != null) {
                    callback.onTick(remainingSeconds);
                }
            }
        }.start();
    }

    public interface CountdownCallback {
        void onFinish();
        void onTick(int seconds);
    }

}
