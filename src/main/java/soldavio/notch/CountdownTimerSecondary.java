/*
 * Second CountDownTimer with the same behaviour: each tick stores the whole seconds left in the
 * owner and notifies the optional listener. Finishing notifies the listener and then clears the
 * owner's activity.
 */
package soldavio.notch;

import android.os.CountDownTimer;

public class CountdownTimerSecondary extends CountDownTimer {

    private final DefaultNotchHelper.CountdownListener listener;
    private final DefaultNotchHelper owner;

    public CountdownTimerSecondary(DefaultNotchHelper owner, long millisInFuture,
            long countDownInterval, DefaultNotchHelper.CountdownListener listener) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }

        owner.activity = null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Cast happens before dividing by 1000, so 999 ms left yields 0.
        owner.secondsLeft = (int) millisUntilFinished / 1000;
        if (listener != null) {
            listener.onTick(owner.secondsLeft);
        }
    }
}
