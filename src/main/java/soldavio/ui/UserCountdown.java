/*
 * CountDownTimer bound to a UserDetailCallback. Each tick stores the whole seconds left in the
 * owner and notifies an optional listener; when it finishes, it notifies the listener and then
 * drops the owner's progress dialog reference.
 */
package soldavio.ui;

import android.os.CountDownTimer;

public class UserCountdown extends CountDownTimer {

    public final UserDetailCallback owner;

    public final UserDetailCallback.CountdownListener listener;

    public UserCountdown(UserDetailCallback owner, long millisInFuture, long countDownInterval, UserDetailCallback.CountdownListener listener) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast applies before the division: 2999 ms gives 2.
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
        // With dialog null, any later onSuccess or onFail on the owner skips cancelling the
        // dialog.
        owner.dialog = null;
    }
}
