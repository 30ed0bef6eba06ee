/*
 * Computes notch insets where the reflectively loaded com.util.FtFeature class reports feature
 * 0x20 as supported. It reserves a fixed 27 dp, converted to pixels, on the left at ROTATION_90
 * and on the right at ROTATION_270. isFtFeatureSupported guards both getNotchInsets and the
 * isFullScreen override. When the class or method is missing, it logs and reports false, leaving
 * all insets zero.
 */
package soldavio.notch;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

import soldavio.util.SoldaVioHelper;

public class FtNotchHelper extends NotchHelper {

    public FtNotchHelper(Activity activity) {
        super(activity);
    }

    @Override
    public int[] getNotchInsets() {
        int[] ret = new int[] {0, 0, 0, 0};

        if (isFtFeatureSupported()) {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            int rotation = wm.getDefaultDisplay().getRotation(); // 应用的方向，0和180对应竖屏，90和270对应横屏。
            int notchHeight = SoldaVioHelper.dpToPx(activity, 27.0F);

            switch (rotation) {
                case Surface.ROTATION_90:
                    ret[0] = notchHeight;
                    break;
                case Surface.ROTATION_270:
                    // Stored negative because getSafeRect adds insets[1] to the width, e.g. width
                    // 2340 with a 72 px notch becomes 2268.
                    ret[1] = -notchHeight;
                    break;
            }
        }

        return ret;
    }

    @Override
    public boolean isFullScreen() {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();

        // When supported, rotation 0 counts as full screen regardless of the window flags; other
        // rotations defer to the base check.
        if(isFtFeatureSupported()) {
            if(rotation == Surface.ROTATION_0) {
                return true;
            }
        }

        return super.isFullScreen();
    }


    public boolean isFtFeatureSupported() {
        boolean ret = false;
        try {
            ClassLoader cl = null;

            cl = activity.getClassLoader();

            Class FtFeature = cl.loadClass("com.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Static method, so the class object is passed as the receiver; the boxed result
            // unboxes to boolean.
            ret = (boolean) get.invoke(FtFeature, 0x00000020);
        } catch (ClassNotFoundException e) {
            Log.e("test", "FtFeature ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "isFeatureSupport NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "isFeatureSupport Exception");
        } finally {
            // Returning from finally means ret is returned on every path, including after any
            // caught exception.
            return ret;
        }

    }
}
