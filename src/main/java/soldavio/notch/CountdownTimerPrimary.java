/*
 * CountDownTimer that copies the remaining whole seconds into its DefaultNotchHelper owner on each
 * tick and forwards ticks and finish to an optional listener. When it finishes, it clears the
 * owner's activity.
 */
package soldavio.notch;

import android.os.CountDownTimer;

public class CountdownTimerPrimary extends CountDownTimer {

    private final DefaultNotchHelper.CountdownListener listener;
    private final DefaultNotchHelper owner;

    public CountdownTimerPrimary(DefaultNotchHelper owner, long millisInFuture,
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

        // Cleared after the listener runs, so the listener still sees the activity during
        // onFinish.
        owner.activity = null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast applies before the division, so 4500 ms becomes 4 seconds.
        owner.secondsLeft = (int) millisUntilFinished / 1000;
        if (listener != null) {
            listener.onTick(owner.secondsLeft);
        }
    }
}
