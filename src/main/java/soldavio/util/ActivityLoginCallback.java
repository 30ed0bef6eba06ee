/*
 * Pairs an Activity with a login callback so both can be handed together to the verify countdown
 * timer that startLoginCountdown starts.
 */
package soldavio.util;

import android.app.Activity;

public final class ActivityLoginCallback implements CountDownHolder.TimerCallback {

    public final Activity activity;
    public final SoldaVioHelper.LoginCallback callback;

    public ActivityLoginCallback(Activity activity, SoldaVioHelper.LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

}
