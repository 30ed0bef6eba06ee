/*
 * Base for notch helpers: create picks a subclass by ROM name and each subclass supplies insets.
 * getSafeRect subtracts those insets from the window's visible frame and returns a rectangle
 * anchored at 0,0. The activity field is public and is cleared by the countdown timers when they
 * finish.
 */
package soldavio.notch;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import soldavio.util.SoldaVioHelper;

public abstract class NotchHelper {

    public Activity activity;

    /**
     * Checks run in order and the first matching ROM wins; unmatched ROMs get DefaultNotchHelper.
     */
    public static NotchHelper create(Activity activity) {
        if(SoldaVioHelper.isRom("EMUI")) {
            return new HuaweiNotchHelper(activity);
        }

        if(SoldaVioHelper.isRom("OPPO")) {
            return new OppoNotchHelper(activity);
        }

        if(SoldaVioHelper.isRom("VIVO")) {
            return new FtNotchHelper(activity);
        }

        if(SoldaVioHelper.isRom("MIUI")) {
            return new MiuiNotchHelper(activity);
        }

        return new DefaultNotchHelper(activity);
    }

    public NotchHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     *
     * @return array[left, right, top, bottom]
     */
    public abstract int[] getNotchInsets();

    public Rect getSafeRect() {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int[] notchInsets = getNotchInsets();
        // Right and bottom insets are added, so subclasses store a right inset as negative, e.g.
        // width 2340 with left 89 and right 0 gives 2251.
        int safeWidth = frame.right - frame.left + notchInsets[1] - notchInsets[0];
        int safeHeight = frame.bottom - frame.top + notchInsets[3] - notchInsets[2];

        frame.left = 0;
        frame.right = safeWidth;
        frame.top = 0;
        frame.bottom = safeHeight;

        return frame;
    }

    public boolean isFullScreen() {
        // True when SYSTEM_UI_FLAG_FULLSCREEN is clear in the decor view's visibility flags.
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != View.SYSTEM_UI_FLAG_FULLSCREEN;
    }
}
