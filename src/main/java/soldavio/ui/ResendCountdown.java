/*
 * CountDownTimer that copies the whole seconds left into the shared CustomerServiceCallback and
 * forwards each tick and the finish to an optional listener. When it finishes, it clears the
 * owner's detailCallback.
 */
package soldavio.ui;

import android.os.CountDownTimer;

public class ResendCountdown extends CountDownTimer {

    public final CustomerServiceCallback owner;

    public final CustomerServiceCallback.ResendListener listener;

    public ResendCountdown(CustomerServiceCallback owner, long millisInFuture, long countDownInterval, CustomerServiceCallback.ResendListener listener) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast binds before the division, so the long is narrowed first and then divided with
        // truncation: 4999 ms gives 4, and 999 ms gives 0.
        int seconds = (int) millisUntilFinished / 1000;
        owner.secondsLeft = seconds;
        if (listener != null) {
            listener.onTick(seconds);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
        owner.detailCallback = null;
    }
}
