/*
 * Computes notch insets where the reflectively loaded HwNotchSizeUtil reports a notch, taking the
 * height from its getNotchSize result. The inset is applied only when the app opts in through
 * android.notch_support meta-data. In rotation 0 the height becomes the top inset unless
 * isFullScreen returns true; in rotation 90 it becomes the left inset; other rotations leave
 * zeros. Each reflective lookup logs failures and falls back to false or a zero size, so a missing
 * vendor class yields no insets.
 */
package soldavio.notch;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

import soldavio.util.SoldaVioHelper;

public class HuaweiNotchHelper extends NotchHelper {

    public HuaweiNotchHelper(Activity activity) {
        super(activity);
    }

    @Override
    public int[] getNotchInsets() {
        int[] ret = new int[] {0, 0, 0, 0};

        boolean hasNotch = hasHwNotch();
        if (hasNotch) {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            int rotation = wm.getDefaultDisplay().getRotation();

            int[] notchSize = getNotchSize(activity);
            // Index 1 of the vendor array is used as the height; after a reflection failure the
            // {0,0} default gives 0.
            int notchHeight = notchSize[1];

            if (isNotchSupported()) {
                switch (rotation) {
                    case Surface.ROTATION_0:
                        if (!isFullScreen()) {
                            ret[2] = notchHeight;
                        }

                        break;
                    case Surface.ROTATION_90:
                        ret[0] = notchHeight;
                        break;
                }
            }
        }

        return ret;
    }

    /**
     * Checks the helper lookup first; if that isn't true, it reads the activity's own meta-data
     * through PackageManager. It returns false when the entry is absent or the activity can't be
     * resolved.
     */
    public boolean isNotchSupported() {
        if (!SoldaVioHelper.getMetaData(activity, "android.notch_support", Boolean.FALSE)) {
            Bundle appMetaData = null;
            try {
                ActivityInfo aInfo = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
                appMetaData = aInfo.metaData;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("getMetaDataBundle", e.getMessage(), e);
            }

            // An explicit false in the activity's meta-data is returned as false, not treated as
            // absent.
            if (appMetaData != null && appMetaData.containsKey("android.notch_support")) {
                return appMetaData.getBoolean("android.notch_support");
            } else {
                return false;
            }
        }

        return true;
    }

    public boolean hasHwNotch() {
        boolean ret = false;
        try {
            ClassLoader cl = null;

            cl = activity.getClassLoader();

            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Static method invoked with the class object as receiver.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "HwNotchSizeUtil ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            // The finally return turns any caught failure into false.
            return ret;
        }

    }

    /**
     * Loads through the passed context's class loader; getNotchInsets passes the activity itself.
     */
    private int[] getNotchSize(Context context) {
        int[] ret = new int[]{0,0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // Replaces the default array only when the invoke succeeds and the cast holds.
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        } finally {
            return ret;
        }
    }
}
