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
            SoldaVioLoginHelper.LoginContext context = (SoldaVioLoginHelper.LoginContext) callback;

            String real = SoldaVioLoginHelper.currentUser.isReal() ? "1" : "0";
            String adult = !SoldaVioLoginHelper.currentUser.isAdult() ? "0" : "1";

            SoldaVioLoginHelper.requestOnlineVerify(context.activity, SoldaVioLoginHelper.currentUser.getUserId(),
                    new VerifyRequester(context, real, adult));
        }
    }
}
