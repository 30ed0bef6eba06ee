/*
 * Holds the device manufacturer name in lower case, read once at class load.
 */
package soldavio.permission;

import android.os.Build;

/**
 * Description: 设备数据信息
 */


public final class DeviceInfo {
    public static final String manufacturer = Build.MANUFACTURER.toLowerCase();

}
