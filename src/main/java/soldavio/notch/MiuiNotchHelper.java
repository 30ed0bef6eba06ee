/*
 * Reads the ro.miui.notch system property through reflection on android.os.SystemProperties. When
 * it equals 1, it returns a fixed 89 px inset chosen by rotation and by the notch.config meta-data
 * string. Rotation 0 sets the top inset when the string contains portrait and isFullScreen is
 * false. Rotations 90 and 270 set the left inset or a negative right inset when it contains
 * landscape.
 */
package soldavio.notch;

import android.app.Activity;
import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

import soldavio.util.SoldaVioHelper;

public class MiuiNotchHelper extends NotchHelper {
    public MiuiNotchHelper(Activity activity) {
        super(activity);
    }

    @Override
    public int[] getNotchInsets() {
        int[] ret = new int[] {0, 0, 0, 0};

        int result = 0;

        try {
            ClassLoader cl = activity.getClassLoader();

            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);
            result = (int)getInt.invoke(SystemProperties, new String("ro.miui.notch"), new Integer(0));
        } catch(IllegalArgumentException e) {
            // An IllegalArgumentException from invoke is rethrown; any other failure is swallowed,
            // leaving result 0 and no insets.
            throw e;
        } catch(Exception e) {
        }

        boolean miui = (result == 1);
        if (miui) {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            int rotation = wm.getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                    if((SoldaVioHelper.<String>getMetaData(activity, "notch.config", "none")).contains("portrait") && !isFullScreen()) {
                        ret[2] = 89;
                    }
                    break;
                case Surface.ROTATION_90:
                    // Without landscape, control falls through into the 270 case, whose identical
                    // check also fails, so nothing is set.
                    if((SoldaVioHelper.<String>getMetaData(activity, "notch.config", "none")).contains("landscape")) {
                        ret[0] = 89;
                        break;
                    }
                case Surface.ROTATION_270:
                    if((SoldaVioHelper.<String>getMetaData(activity, "notch.config", "none")).contains("landscape")) {
                        // Negative so that getSafeRect's addition of insets[1] shrinks the width
                        // by 89.
                        ret[1] = -89;
                        break;
                    }
            }
        }

        return ret;
    }

}
