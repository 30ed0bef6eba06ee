/*
 * Builds relative path strings under one shared base directory for flag and marker files. One path
 * is per device, named by an MD5 hex digest of a fixed string. The others are per package, with
 * file names made of a fixed prefix plus the channel from SoldaVioHelper, or a fixed fallback when
 * the channel is empty. The name methods feed the path methods, and nothing here touches the file
 * system.
 */
package soldavio.data;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import soldavio.util.SoldaVioHelper;
import soldavio.util2.HexUtils;

public class StoragePaths {

    /**
     * Relative prefix with a trailing separator, so callers append names directly; it is public
     * and non-final, so a change here moves every path below.
     */
    public static String baseDir =
            "Android"+File.separator+"data"+File.separator+"soldavio"+File.separator;

    /**
     * Returns the digest as 32 hex characters (16 MD5 bytes, two characters per byte), null if MD5
     * is unavailable, or an empty string if UTF-8 encoding fails.
     */
    public static String getDeviceIdHash() {
        String deviceIdHash = null;
        String deviceID = "okjoysdkdeviceidsavename";

        if (!TextUtils.isEmpty(deviceID)) {
            try {
                byte [] bs = deviceID.getBytes("utf-8");

                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                    messageDigest.update(bs, 0, bs.length);

                    bs = messageDigest.digest();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    bs = null;
                }

                if (bs != null && bs.length > 0) {
                    char [] cs = new char[bs.length * 2];

                    int i = 0;
                    for (byte b : bs) {
                        // High nibble first, then low nibble; the masks keep indexes in 0..15 even
                        // for negative bytes, e.g. byte -1 (0xFF) gives indexes 15 and 15.
                        cs[i++] = HexUtils.HEX_DIGITS[(b & 0xF0) >>> 4];
                        cs[i++] = HexUtils.HEX_DIGITS[b & 0x0F];
                    }

                    deviceIdHash = new String(cs);
                }

                // Reached with null when hashing failed, because bs was set to null in the catch
                // above.
                return deviceIdHash;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    public static String getActiveFlagName(Context context) {
        String channel = SoldaVioHelper.getChannel(context);
        return
                "active"+(TextUtils.isEmpty(channel) ?
                        "okjoysdkactivateflagsavename" : channel);
    }

    /**
     * The uid follows an underscore, so each user gets a separate marker, e.g. channel c and uid
     * 42 give registerReportc_42.
     */
    public static String getRegisterReportName(Context context, String uid) {
        String channel = SoldaVioHelper.getChannel(context);
        return
                "registerReport"+ (TextUtils.isEmpty(channel) ?
                        "okjoysdkregisterreportflagsavename" : channel)+"_"+uid;
    }

    public static String getLoginActiveName(Context context) {
        String channel = SoldaVioHelper.getChannel(context);
        return
                "loginActive"+(TextUtils.isEmpty(channel) ?
                        "okjoysdkloginactivateflagsavename" : channel);
    }

    /**
     * No package name is included, so this path is the same for every app that uses this code.
     */
    public static String getDeviceIdPath() {
        return
                baseDir+"deviceid"+File.separator+getDeviceIdHash();
    }

    public static String getActiveFlagPath(Context context) {
        return
                baseDir+context.getPackageName()+File.separator+getActiveFlagName(context);
    }

    public static String getLoginActivePath(Context context) {
        return
                baseDir+context.getPackageName()+File.separator+getLoginActiveName(context);
    }

    public static String getRegisterReportPath(Context context, String uid) {
        return
                baseDir+context.getPackageName()+File.separator+getRegisterReportName(context, uid);
    }

}
