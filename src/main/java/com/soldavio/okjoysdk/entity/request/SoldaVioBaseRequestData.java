/*
 * Collects device, app and environment attributes into a string map, signs it and encodes it as a
 * form body for a request whose URL each subclass supplies. buildRequestParams gathers every
 * attribute through an overridable getter. SoldaVioRequestMap drops null or empty values, so an
 * attribute that cannot be read is simply absent rather than sent blank. signRequestParams hashes
 * the sorted values plus a key into "sign", and getRequestParams turns that map into JSON, Base64
 * and URL encoding behind "data=". The installed-app list is cached in a static field shared by
 * every instance.
 */
package com.soldavio.okjoysdk.entity.request;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import soldavio.util.SoldaVioHelper;
import soldavio.ui.StatusMessage;
import soldavio.ui.ShellUtils;
import soldavio.util2.HexUtils;
import soldavio.util2.SystemUtils;

import org.json.JSONObject;

/**
 * Subclasses must supply only the URL; every other parameter comes from the getters here, and any
 * of them may be overridden to change one field.
 */
public abstract class SoldaVioBaseRequestData {

    /**
     * Read by almost every getter without a null check; only isEmulator and getAppFirstInstallTime
     * test it, one throwing and one returning "".
     */
    public Context mContext;

    /**
     * Cache for getInstalledAppList, shared across instances and never cleared; because it is
     * tested with isEmpty, an empty list is rebuilt on the next call.
     */
    private static String installedAppList;

    public SoldaVioBaseRequestData(Context context) {
        this.mContext = context;
    }

    /**
     * 返回请求地址url
     * @return
     */
    abstract public String getRequestUrl();

    /**
     * 返回请求方式
     * @return
     */
    public String getRequestMethod() {
        // Default verb; a subclass overrides this to use another method.
        return "POST";
    }

    /**
     * 基础请求参数
     */
    public SoldaVioRequestMap getBaseRequestMap() {
        // Returns a freshly built map on each call, so values such as time are re-read, and it
        // carries no sign field.
        return buildRequestParams();
    }

    /**
     * 组装公共请求参数
     */
    public SoldaVioRequestMap buildRequestParams() {
        // Getters run in this order on every build; isEmulator starts processes and reads /proc,
        // so a build can block for a while.
        SoldaVioRequestMap map = new SoldaVioRequestMap();
        map.putParameter("deviceid", getDeviceId());
        map.putParameter("gameid", getGameId());
        map.putParameter("platform", getPlatform());
        map.putParameter("adid", getAdId());
        map.putParameter("os", getOs());
        map.putParameter("osversion", getOsVersion());
        map.putParameter("appversion", getAppVersion());
        map.putParameter("sdkversion", getSDKVersion());
        map.putParameter("brand", getBrand());
        map.putParameter("lang", getLanguage());
        map.putParameter("time", getTimestampStr());
        map.putParameter("imei", getImei());
        map.putParameter("operators", getOperator());
        map.putParameter("mac", getMac());
        map.putParameter("packagename", getPackageName());
        map.putParameter("packagesize", getPackageSize());
        map.putParameter("androidid", getAndroidId());
        map.putParameter("oaid", getOaid());
        map.putParameter("firstinstalltime", getAppFirstInstallTime());
        map.putParameter("isemulator", isEmulator());
        map.putParameter("applist", getInstalledAppList());
        // Constant value, so "soldavio" is part of every signature source.
        map.putParameter("body", "soldavio");
        return map;
    }

    /**
     * 按参数名排序后拼接参数值生成签名，密码字段先做加密
     */
    private SoldaVioRequestMap signRequestParams() {
        // Calls buildRequestParams directly, so an override of getBaseRequestMap does not change
        // what gets signed or sent.
        SoldaVioRequestMap map = buildRequestParams();
        ArrayList<String> keys = new ArrayList<>(map.keySet());
        // Keys use natural, case-sensitive String order, and values are joined with no separator.
        // For example, keys adid, body and deviceid give the adid value, then "soldavio", then the
        // deviceid value.
        Collections.sort(keys);
        String signSource = "";
        for (String key : keys) {
            String value = map.get(key);
            // These keys only appear if a subclass's buildRequestParams adds them; the value is
            // replaced in the map by hash(value + salt + value) before it joins the signature, so
            // body and sign both use the hashed form.
            if ("password".equals(key) || "repassword".equals(key)) {
                value = HexUtils.hash(value + "YOUR_PASSWORD_SALT" + value);
                map.putParameter(key, value);
            }
            // Absent keys contribute nothing, since the map never holds empty values.
            signSource = signSource + value;
        }
        // The key list was copied before this put, so "sign" is never part of its own source.
        map.putParameter("sign", HexUtils.hash(signSource + "YOUR_SIGN_KEY"));
        return map;
    }

    /**
     * 请求体：签名后的参数转JSON，Base64后再URL编码
     */
    public String getRequestParams() {
        SoldaVioRequestMap params = signRequestParams();
        // JSONObject built from the map gives one string property per entry.
        String json = new JSONObject(params).toString();
        // 日志中不输出密码字段
        SoldaVioRequestMap logParams = new SoldaVioRequestMap();
        // A copy is used so that removing the password keys for logging leaves the already
        // serialized params untouched.
        logParams.putAll(params);
        logParams.remove("password");
        logParams.remove("repassword");
        SoldaVioHelper.logDebug("\u8bf7\u6c42\u53c2\u6570\u5217\u8868\uff1a" + new JSONObject(logParams).toString());
        String data;
        try {
            // JSON bytes are Base64-encoded with NO_WRAP (no line breaks), then URL-encoded so
            // '+', '/' and '=' become %2B, %2F and %3D; if encoding fails the body is just
            // "data=".
            data = URLEncoder.encode(new String(Base64.encode(json.getBytes("utf-8"), Base64.NO_WRAP), "utf-8"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            data = "";
        }
        return "data=" + data;
    }

    /**
     * 设备ID，适配
     */
    public String getDeviceId() {
        // 1、Android 11及以上优先使用oaid
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above the OAID is preferred; when it is empty the stored device id
            // below is used instead.
            String oaid = SoldaVioHelper.getOaid(mContext);
            if (!TextUtils.isEmpty(oaid)) {
                return oaid;
            }
        }

        // 2、使用之前创建的设备号
        return SoldaVioHelper.getOrCreateDeviceId(mContext);
    }

    /**
     * 获取ApplicationId，打包平台
     */
    public String getPlatform() {
        // Manifest meta-data value; a null or empty result leaves "platform" out of the map.
        return SoldaVioHelper.getMetaDataString(mContext, "SOLDAVIO_PLATFORM");
    }

    /**
     * 属性：adid，终端渠道号
     */
    public String getAdId() {
        return SoldaVioHelper.getChannel(mContext);
    }

    /**
     * 属性 os
     */
    public String getOs() {
        return "android";
    }

    /**
     * 属性：osversion，手机Android版本号
     */
    public String getOsVersion() {
        String version = "";
        try {
            // Any failure leaves "", which drops the key.
            version = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 属性：appversion
     * 说明：应用的versionCode
     */
    public String getAppVersion() {
        Context context = mContext;
        PackageManager pm = context.getPackageManager();
        int versioncode;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // The integer versionCode is sent as text; -1 means the app's own package was not
            // found.
            versioncode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versioncode = -1;
        }

        return versioncode + "";
    }

    /**
     * 属性：sdkversion
     * 说明：SDK的版本号
     */
    public String getSDKVersion() {
        return "1.0.9";
    }

    /**
     * 属性：brand
     * 说明：设备品牌#型号
     */
    public String getBrand() {
        String brand = "";

        try {
            // For example BRAND "acme" and MODEL "X1" give "acme#X1".
            brand = Build.BRAND + "#" + Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brand;
    }

    /**
     * 属性：lang
     * 说明：语言
     */
    public String getLanguage() {
        // Language code only, such as "en", with no country part.
        return Locale.getDefault().getLanguage();
    }

    /**
     * 属性：time
     * 说明：当前时间戳（秒）
     */
    public String getTimestampStr() {
        //当前时间戳
        String time = System.currentTimeMillis() / 1000 + "";
        // Integer division drops the milliseconds, e.g. 12345678 ms gives "12345".
        return time;
    }

    /**
     * 属性：gameid
     * 说明：游戏ID，从配置中读取
     */
    public String getGameId() {
        return SoldaVioHelper.getMetaDataString(mContext, "SOLDAVIO_GAMEID");
    }

    /**
     * 属性 imei
     */
    public String getImei() {
        String deviceId = "";

        TelephonyManager tm;
        try {
            tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

            // Without READ_PHONE_STATE, or on Android 10 and above, "" is returned before any
            // identifier call.
            if (!SoldaVioHelper.hasPermission(mContext, "android.permission.READ_PHONE_STATE")) {
                return deviceId;
            }
            if (SystemUtils.isAndroid10OrAbove(mContext)) {
                return deviceId;
            }
            // The result is unused; if this call throws, the method returns "".
            tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return deviceId;
        }

        TelephonyManager telephonyManager;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above slot 0 is tried, then slot 1 when it is empty, and that
                // result is returned as-is.
                String imei = tm.getImei(0);
                if (TextUtils.isEmpty(imei)) {
                    imei = tm.getImei(1);
                }
                return imei;
            }
            String id = tm.getDeviceId();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
            // Reached only below API 26 when getDeviceId gave nothing.
            telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            try {
                // Any failure in the block above retries plain getDeviceId once before giving up
                // with "".
                return tm.getDeviceId();
            } catch (Exception e1) {
                e1.printStackTrace();
                return deviceId;
            }
        }

        try {
            // Looks up getDeviceId(int) by reflection and asks for slot 1; a null result returns
            // null and any exception returns "".
            Method method = Class.forName(telephonyManager.getClass().getName()).getMethod("getDeviceId", int.class);

            Object o = method.invoke(telephonyManager, 1);
            if (o == null) {
                return null;
            } else {
                return o.toString();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 属性 operators
     */
    public String getOperator() {
        Context context = mContext;
        String operator = "";

        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSimOperator gives the MCC+MNC string, e.g. "46001" maps to "2"; any exception
            // leaves "", which drops the key.
            String imsi = telManager.getSimOperator();

            if (imsi != null) {
                if (imsi.equals("46000") || imsi.equals("46002")) {
                    //中国移动
                    operator = "1";
                } else if (imsi.equals("46001")) {
                    //中国联通
                    operator = "2";
                } else if (imsi.equals("46003")) {
                    //中国电信
                    operator = "3";
                } else {
                    //其它
                    operator = "4";
                }
            } else {
                //其它
                operator = "4";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return operator;
    }

    /**
     * 属性 mac
     */
    public String getMac() {
        // Default returned when no interface is named wlan0, it has no hardware address, or
        // enumeration throws.
        String mac = "02:00:00:00:00:00";
        try {
            //wifi mac地址
            Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaceEnumeration.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaceEnumeration.nextElement();
                String interfaceName = networkInterface.getName();
                if (interfaceName.equals("wlan0")) {
                    byte[] addr = networkInterface.getHardwareAddress();
                    if (addr == null || addr.length == 0) {
                        continue;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : addr) {
                        // Each byte becomes two uppercase hex digits and a colon, e.g. bytes 0x0A
                        // and 0xFF give "0A:FF:", then the last colon is removed to give "0A:FF".
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }

                    mac = buf.toString();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mac;
    }

    /**
     * 属性 packagename
     * 说明：getPackageName
     */
    public String getPackageName() {
        return mContext.getPackageName();
    }

    /**
     * 属性 packagesize
     * 说明：安装包大小（字节）
     */
    public String getPackageSize() {
        Context context = mContext;

        int packageSize = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Holds the package name at first, used to find the matching ApplicationInfo, and is
            // then reassigned to the APK path.
            String sourceDir = packageInfo.packageName;

            List<ApplicationInfo> applications = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
            for (int i = 0; i < applications.size(); i++) {
                ApplicationInfo applicationInfo = applications.get(i);
                if (applicationInfo.packageName.equals(sourceDir)) {
                    sourceDir = applicationInfo.publicSourceDir;
                    // Size is the public APK file's length in bytes, cast to int; it stays 0 if no
                    // entry matches or anything throws.
                    packageSize = Integer.valueOf((int) (new File(sourceDir)).length());
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packageSize + "";
    }

    /**
     * 属性：androidid
     */
    public String getAndroidId() {
        String androidId = "";

        androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        // A null id becomes "", so putParameter leaves it out.
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    /**
     * 属性：oaid
     */
    public String getOaid() {
        return SoldaVioHelper.getOaid(mContext);
    }

    /**
     * 首次安装时间（秒）
     */
    public String getAppFirstInstallTime() {
        String firstInstallTime = "0";

        if (mContext == null) {
            // A null context gives "" and omits the key, while a failed lookup below keeps "0",
            // which is sent.
            return "";
        }

        Context applicationContext = mContext.getApplicationContext();
        try {
            PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
            // firstInstallTime is in milliseconds, so it is divided by 1000 to give seconds.
            firstInstallTime = String.valueOf(packageInfo.firstInstallTime / 1000);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return firstInstallTime;
    }

    /**
     * 是否模拟器，返回"true"或"false"
     * 可疑项数量大于3时判定当前设备为模拟器
     */
    private String isEmulator() {
        // Holds a boolean followed by "", so the method returns "true" or "false".
        StringBuilder result = new StringBuilder();
        ShellUtils shellUtils = ShellUtils.InstanceHolder.instance;
        Context context = mContext;
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }

        // 获取Cpu信息
        String cpuInfo = "";
        Process process = null;
        try {
            // Any failure reading /proc/cpuinfo leaves cpuInfo empty, which matches neither vendor
            // test.
            process = new ProcessBuilder("/system/bin/cat", "/proc/cpuinfo").start();
            StringBuffer retData = new StringBuffer();
            String temp;
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            try {
                while ((temp = in.readLine()) != null) {
                    retData.append(temp);
                }
            } finally {
                in.close();
            }
            cpuInfo = retData.toString().toLowerCase();
        } catch (Exception e) {
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

        // Intel或AMD的Cpu直接判定为模拟器
        if (cpuInfo.contains("intel") || cpuInfo.contains("amd")) {
            // A lowercased "intel" or "amd" anywhere in cpuinfo returns "true" at once, skipping
            // every later check.
            result.append(true);
            result.append("");
            return result.toString();
        }

        // 各项检查结果的code：0代表属性为空，1代表命中模拟器特征，2代表未命中
        int suspectCount = 0;
        StatusMessage ret;

        // Each property check yields code 0 when missing (one suspect point), 1 on an emulator
        // marker (return "true" at once) or 2 otherwise; e.g. ro.hardware "VBOX86" lowercases to
        // "vbox86" and returns "true".
        String hardware = shellUtils.getSystemProperty("ro.hardware");
        if (hardware == null) {
            ret = new StatusMessage(0, null);
        } else {
            String lowerHardware = hardware.toLowerCase();
            Log.d("OkEmulatorCheckUtil2", "checkFeaturesByHardware: " + lowerHardware);
            // Matches the whole lowercased value, while the later property checks use contains.
            switch (lowerHardware) {
                case "ttvm":
                case "ttvm_x86":
                case "nox":
                case "cancro":
                case "intel":
                case "vbox":
                case "vbox86":
                case "android_x86":
                    ret = new StatusMessage(1, hardware);
                    break;
                default:
                    ret = new StatusMessage(2, hardware);
                    break;
            }
        }
        // Keeps the original-case value, or null when missing, for the combined kirin test near
        // the end.
        String hardwareString = ret.message;
        Log.d("OkEmulatorCheckUtil2", "hardwareResult: " + ret.code);
        switch (ret.code) {
            case 0:
                ++suspectCount;
                break;
            case 1:
                result.append(true);
                result.append("");
                return result.toString();
            default:
                break;
        }

        String flavor = shellUtils.getSystemProperty("ro.build.flavor");
        if (flavor == null) {
            ret = new StatusMessage(0, null);
        } else {
            String lowerFlavor = flavor.toLowerCase();
            // Only "vbox" or "sdk_gphone" within the lowercased flavor counts as a marker.
            ret = new StatusMessage(lowerFlavor.contains("vbox") || lowerFlavor.contains("sdk_gphone") ? 1 : 2, flavor);
        }
        Log.d("OkEmulatorCheckUtil2", "flavorResult: " + ret.code);
        switch (ret.code) {
            case 0:
                ++suspectCount;
                break;
            case 1:
                result.append(true);
                result.append("");
                return result.toString();
            default:
                break;
        }

        String model = shellUtils.getSystemProperty("ro.product.model");
        if (model == null) {
            ret = new StatusMessage(0, null);
        } else {
            String lowerModel = model.toLowerCase();
            // Any of the three substrings in the lowercased model counts as a marker.
            ret = new StatusMessage(lowerModel.contains("google_sdk") || lowerModel.contains("emulator")
                    || lowerModel.contains("android sdk built for x86") ? 1 : 2, model);
        }
        Log.d("OkEmulatorCheckUtil2", "modelResult: " + ret.code);
        switch (ret.code) {
            case 0:
                ++suspectCount;
                break;
            case 1:
                result.append(true);
                result.append("");
                return result.toString();
            default:
                break;
        }

        String manufacturer = shellUtils.getSystemProperty("ro.product.manufacturer");
        if (manufacturer == null) {
            ret = new StatusMessage(0, null);
        } else {
            String lowerManufacturer = manufacturer.toLowerCase();
            // A manufacturer containing "genymotion" or "netease" counts as a marker.
            ret = new StatusMessage(lowerManufacturer.contains("genymotion") || lowerManufacturer.contains("netease") ? 1 : 2, manufacturer);
        }
        Log.d("OkEmulatorCheckUtil2", "manufacturerResult: " + ret.code);
        switch (ret.code) {
            case 0:
                ++suspectCount;
                break;
            case 1:
                result.append(true);
                result.append("");
                return result.toString();
            default:
                break;
        }

        String board = shellUtils.getSystemProperty("ro.product.board");
        if (board == null) {
            ret = new StatusMessage(0, null);
        } else {
            String lowerBoard = board.toLowerCase();
            // A lowercased board containing "android" or "goldfish" counts as a marker.
            ret = new StatusMessage(lowerBoard.contains("android") || lowerBoard.contains("goldfish") ? 1 : 2, board);
        }
        Log.d("OkEmulatorCheckUtil2", "boardResult: " + ret.code);
        switch (ret.code) {
            case 0:
                ++suspectCount;
                break;
            case 1:
                result.append(true);
                result.append("");
                return result.toString();
            default:
                break;
        }

        String platform = shellUtils.getSystemProperty("ro.board.platform");
        Log.i("OkEmulatorCheckUtil2", "checkFeaturesByPlatform: " + platform);
        if (platform == null) {
            ret = new StatusMessage(0, null);
        } else {
            ret = new StatusMessage(platform.toLowerCase().contains("android") ? 1 : 2, platform);
        }
        // ret.message is the original-case platform, so the later "msm" test matches lowercase
        // text and "APQ" matches uppercase text.
        String platformString = ret.message;
        Log.d("OkEmulatorCheckUtil2", "platformResult: " + ret.code);
        switch (ret.code) {
            case 0:
                ++suspectCount;
                break;
            case 1:
                result.append(true);
                result.append("");
                return result.toString();
            default:
                break;
        }

        String baseband = shellUtils.getSystemProperty("gsm.version.baseband");
        Log.i("OkEmulatorCheckUtil2", "checkFeaturesByBaseBand: " + baseband);
        if (baseband == null) {
            ret = new StatusMessage(0, null);
        } else if ("null".equals(baseband)) {
            ret = new StatusMessage(0, null);
        } else {
            ret = new StatusMessage(baseband.contains("1.0.0.0") ? 1 : 2, baseband);
        }
        Log.d("OkEmulatorCheckUtil2", "baseBandResult: " + ret.code);
        switch (ret.code) {
            case 0:
                // A missing baseband weighs two points, unlike the single point for other missing
                // properties.
                suspectCount += 2;
                break;
            case 1:
                result.append(true);
                result.append("");
                return result.toString();
            default:
                break;
        }

        int sensorNumber = ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getSensorList(Sensor.TYPE_ALL).size();
        Log.d("OkEmulatorCheckUtil2", "sensorNumber = " + sensorNumber);
        // Only a total of four to seven sensors, inclusive, adds a point; zero to three or eight
        // and more do not.
        if (sensorNumber <= 7 && sensorNumber >= 4) {
            ++suspectCount;
        }

        // 用户应用数量
        int userAppNumber = 0;
        String userApps = shellUtils.runShellCommand("pm list package -3");
        if (!TextUtils.isEmpty(userApps)) {
            // Counts "package:" prefixes, e.g. "package:a\npackage:b" splits into ["", "a\n",
            // "b"], giving 3 - 1 = 2.
            userAppNumber = userApps.split("package:").length - 1;
        }
        Log.d("OkEmulatorCheckUtil2", "userAppNumber = " + userAppNumber);
        // Empty or missing output counts as zero apps and so adds a point.
        if (userAppNumber <= 5) {
            ++suspectCount;
        }

        boolean supportCameraFlash = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        Log.d("OkEmulatorCheckUtil2", "supportCameraFlash = " + supportCameraFlash);
        // Each missing feature or sensor below adds one point.
        if (!supportCameraFlash) {
            ++suspectCount;
        }

        boolean supportCamera = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
        Log.d("OkEmulatorCheckUtil2", "supportCamera = " + supportCamera);
        if (!supportCamera) {
            ++suspectCount;
        }

        boolean supportBluetooth = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
        Log.d("OkEmulatorCheckUtil2", "supportBluetooth = " + supportBluetooth);
        if (!supportBluetooth) {
            ++suspectCount;
        }

        Sensor lightSensor = ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_LIGHT);
        boolean hasLightSensor = lightSensor != null;
        Log.d("OkEmulatorCheckUtil2", "hasLightSensor = " + hasLightSensor);
        if (!hasLightSensor) {
            ++suspectCount;
        }

        Sensor proximitySensor = ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_PROXIMITY);
        boolean hasProximitySensor = proximitySensor != null;
        Log.d("OkEmulatorCheckUtil2", "hasProximitySensor = " + hasProximitySensor);
        if (!hasProximitySensor) {
            ++suspectCount;
        }

        String cgroup = shellUtils.runShellCommand("cat /proc/self/cgroup");
        if (cgroup == null) {
            ret = new StatusMessage(0, null);
        } else {
            // Any output counts as normal; only a null result from the command adds a point.
            ret = new StatusMessage(2, cgroup);
        }
        Log.d("OkEmulatorCheckUtil2", "cgroupResult = " + ret);
        if (ret.code == 0) {
            ++suspectCount;
        }

        // Both strings must be non-empty, so this adds a point only when the hardware and platform
        // properties were both read.
        if (!TextUtils.isEmpty(hardwareString) && !TextUtils.isEmpty(platformString) && hardwareString.contains("kirin") && (platformString.contains("msm") || platformString.contains("APQ"))) {
            ++suspectCount;
        }

        Log.i("OkEmulatorCheckUtil2", "isEmulator: suspectCount = " + suspectCount);

        // Needs at least four points, e.g. missing baseband (2), five sensors (1) and no flash (1)
        // make 4 and give "true"; exactly 3 gives "false".
        result.append(suspectCount > 3);
        result.append("");
        return result.toString();
    }

    /**
     * 属性：applist
     * 说明：已安装应用名称列表，逗号分隔，结果会缓存
     */
    public String getInstalledAppList() {
        Context context = mContext;
        // The list is built only while the cache is empty; later calls return the cached text even
        // if apps change.
        if (TextUtils.isEmpty(installedAppList)) {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
            StringBuilder builder = new StringBuilder();
            int count = 0;
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo info = installedPackages.get(i);
                // Only packages SystemUtils.isUserApp accepts are listed, by visible label, not
                // package name; a label holding a comma is not escaped.
                if (SystemUtils.isUserApp(info)) {
                    String label = info.applicationInfo.loadLabel(packageManager).toString();
                    if (count != 0) {
                        // Checked before appending, so once 101 labels are in, the next user app
                        // ends the loop, capping the list at 101 labels.
                        if (count > 100) {
                            break;
                        }
                        builder.append(",");
                    }
                    builder.append(label);
                    count++;
                }
            }
            String appList = builder.toString();
            installedAppList = appList;
            return appList;
        }
        return installedAppList;
    }

}
