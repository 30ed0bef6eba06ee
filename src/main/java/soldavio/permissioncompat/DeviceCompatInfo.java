/*
 * Holds the device manufacturer name in lower case, read once at class load.
 */
package soldavio.permissioncompat;

import android.os.Build;

/**
 * 设备信息
 */


public final class DeviceCompatInfo {
    public static final String manufacturer = Build.MANUFACTURER.toLowerCase();

}
