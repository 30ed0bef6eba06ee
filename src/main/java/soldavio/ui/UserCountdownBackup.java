/*
 * Same timer as UserCountdown: it writes whole seconds into the UserDetailCallback owner, calls
 * the listener if present, and nulls the owner's dialog at the end.
 */
package soldavio.ui;

import android.os.CountDownTimer;

public class UserCountdownBackup extends CountDownTimer {

    public final UserDetailCallback owner;

    public final UserDetailCallback.CountdownListener listener;

    public UserCountdownBackup(UserDetailCallback owner, long millisInFuture, long countDownInterval, UserDetailCallback.CountdownListener listener) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int seconds = (int) millisUntilFinished / 1000;
        // Seconds come from the int-cast millis divided by 1000, so 1999 ms stores 1.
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
        // Clearing the reference makes the owner's result handlers skip the dialog step from here
        // on.
        owner.dialog = null;
    }
}
