package soldavio.permissioncompat;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public final class PermissionCompatUtils {

    /**
     * Is greater than or equal to android 6.0.
     *
     * @return true, yes.
     */
    public static boolean isMarshmallowOrAbove(){
        return Build.VERSION.SDK_INT >=23;
    }

    public static boolean isPermissionPermanentlyDenied(Activity activity, String permission){
        // These two permissions exist only from API 26, so below that they are never reported as
        // permanently denied.
        if (permission.equals("android.permission.ANSWER_PHONE_CALLS") || permission.equals("android.permission.READ_PHONE_NUMBERS"))
            if (!isOreoOrAbove())
                return false;
        // Denied with no rationale counts as permanently denied, also for a permission never
        // requested; always false before API 23.
        return isMarshmallowOrAbove() && activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED && !activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Have you allowed the installation of non-Google application markets.
     *
     * @param context {@link Context}.
     * @return true, allow; otherwise not allowed.
     */
    public static boolean canInstallPackages(Context context){
        // Before API 26 there is no per-app install check, so true is returned.
        if (isOreoOrAbove())
            return context.getPackageManager().canRequestPackageInstalls();

        return true;
    }

    /**
     * Is the current system greater than or equal to Android 8.0.
     *
     * @return true, greater than or equal to; otherwise false.
     */
    public static boolean isOreoOrAbove(){
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean canDrawOverlays(Context context){
        // Below API 23 there is no runtime overlay check, so true is returned.
        if (isMarshmallowOrAbove())
            return Settings.canDrawOverlays(context);
        return true;
    }
}
