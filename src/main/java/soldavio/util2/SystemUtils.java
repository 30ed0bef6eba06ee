/*
 * Static device helpers that report the current network type name, whether a package is
 * user-installed, and whether the OS is Android 10 or newer.
 */
package soldavio.util2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import soldavio.util.SoldaVioHelper;

/**
 * 系统工具
 */
public class SystemUtils {

    public static String networkType = "";

    public static String getNetworkType(Context context) {
        String type;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the check below
        // handles.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // Returns the platform type name such as "WIFI" or "MOBILE"; no active network, or one
        // that is not available, yields "unavailable".
        if (networkInfo != null && networkInfo.isAvailable()) {
            type = networkInfo.getTypeName();
            SoldaVioHelper.logDebug("当前联网类型：type = " + type + "，name = " + networkInfo.getExtraInfo());
        } else {
            type = "unavailable";
        }
        return type;
    }

    /**
     * 判断包信息中，是否为用户自主安装的 app
     */
    public static boolean isUserApp(PackageInfo info) {
        boolean notSystemApp = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
        boolean notUpdatedSystemApp = (info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
        // True only when neither flag is set; an updated preinstalled app, for example, counts as
        // not a user app.
        return notUpdatedSystemApp ? notSystemApp : false;
    }

    /**
     * 判断当前系统是否高于或等于Android 10版本
     */
    public static boolean isAndroid10OrAbove(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

}
