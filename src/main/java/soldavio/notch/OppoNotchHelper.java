/*
 * Notch helper that reports zero on every side, so getSafeRect returns the visible frame's size.
 */
package soldavio.notch;

import android.app.Activity;

public class OppoNotchHelper extends NotchHelper {

    public OppoNotchHelper(Activity activity) {
        super(activity);
    }

    @Override
    public int[] getNotchInsets() {
        return new int[] {0, 0, 0, 0};
    }
}
