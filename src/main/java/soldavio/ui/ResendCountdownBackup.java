/*
 * Timer identical in behaviour to ResendCountdown: it records whole seconds in the
 * CustomerServiceCallback owner, notifies a listener if one is present, and nulls detailCallback
 * once the countdown ends.
 */
package soldavio.ui;

import android.os.CountDownTimer;

public class ResendCountdownBackup extends CountDownTimer {

    public final CustomerServiceCallback owner;

    public final CustomerServiceCallback.ResendListener listener;

    public ResendCountdownBackup(CustomerServiceCallback owner, long millisInFuture, long countDownInterval, CustomerServiceCallback.ResendListener listener) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The long is cast to int before dividing by 1000, so fractions are dropped; 1500 ms gives
        // 1.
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
