/*
 * Counts down between online checks. When it finishes, it asks for a verify token for the current
 * user and passes a VerifyRequester, which sends the heartbeat.
 */
package soldavio.util;

import android.os.CountDownTimer;

public class VerifyCountDownTimer extends CountDownTimer {
    public final CountDownHolder.TimerCallback callback;

    public VerifyCountDownTimer(CountDownHolder holder, long millisInFuture, long countDownInterval, CountDownHolder.TimerCallback callback) {
        super(millisInFuture, countDownInterval);

        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        cancel();

        if (callback != null) {
            // The callback must be an ActivityLoginCallback, or this cast throws
            // ClassCastException; real and adult are each sent as "1" or "0".
            ActivityLoginCallback context = (ActivityLoginCallback) callback;

            String real = SoldaVioHelper.currentUser.isReal() ? "1" : "0";
            String adult = !SoldaVioHelper.currentUser.isAdult() ? "0" : "1";

            SoldaVioHelper.checkOnlineVerify(context.activity, SoldaVioHelper.currentUser.getUserId(),
                    new VerifyRequester(context, real, adult));
        }
    }
}
