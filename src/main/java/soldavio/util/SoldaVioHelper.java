/*
 * Static helpers for an SDK: encrypted device-id storage, channel and manifest meta-data lookup,
 * real-name and minor-payment checks before login or payment, order-verify records in SQLite,
 * runtime permission requests and background-image caching. The network methods build form
 * parameters with request objects and pass them to postRequest, which runs an HttpPostTask on a
 * new thread; a response handler relays the result to the caller's listener. Shared static state
 * is the cached ROM name and version, the debug flag that gates both log methods, the current user
 * that decides whether a login countdown runs, and one progress dialog. getOrCreateDeviceId relies
 * on the paired AES helpers, the file read/write helpers and hasPermission, and getChannel,
 * getBaiduWeight and getGdtWeight all go through getMetaDataString.
 */
package soldavio.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;
import com.soldavio.okjoysdk.entity.response.SoldaVioBaseResponseModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.pay.model.SoldaVioVerifyOrderModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioRealNameActivity;
import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import soldavio.background.BackgroundDownloadCallback;
import soldavio.background.UriResultListener;
import soldavio.callback.AdReportRequest;
import soldavio.callback.CommonResultParser;
import soldavio.callback.EditPasswordResponseHandler;
import soldavio.callback.HttpPostTask;
import soldavio.callback.HttpResponseCallback;
import soldavio.callback.HttpResultCallback;
import soldavio.callback.LoginResponseHandler2;
import soldavio.callback.OnlineVerifyRequest;
import soldavio.callback.OnlineVerifyResponseParser;
import soldavio.callback.PayStatusRequest;
import soldavio.callback.PayStatusResponseHandler;
import soldavio.callback.SmsSendRequest;
import soldavio.callback.ThirdLoginRequest;
import soldavio.consult.ConsultCallback;
import soldavio.consult.ConsultOpenCallback;
import soldavio.data.AppState;
import soldavio.data.StoragePaths;
import soldavio.database.OrderVerifyDbManager;
import soldavio.login2.RealNameFragment;
import soldavio.net.PayStatusCallback;
import soldavio.permission.PermissionFragment;
import soldavio.permission.PermissionNotRegisteredException;
import soldavio.permission.PermissionUtils;
import soldavio.tips.TipsStore;
import soldavio.util2.HexUtils;
import soldavio.util2.PermissionHost;
import soldavio.util2.PermissionRequester;
import soldavio.util2.SpaceInputFilter;
import soldavio.util2.SpecialCharInputFilter;

public class SoldaVioHelper {
    /**
     * Both fields are filled on the first call to isRom; after that isRom compares against the
     * cached romName and never reads system properties again.
     */
    public static String romName;
    public static String romVersion;

    /**
     * 日志开关
     */
    public static boolean debugEnabled;

    /**
     * Read by startLoginCountdown: while it is null the shared countdown is cancelled instead of
     * restarted. It is not assigned in this class.
     */
    public static SoldaVioUserModel currentUser;

    /**
     * queryOrderStatus creates and shows the dialog only while this is null, so a later query made
     * while it is still set shows no new dialog. It is never cleared in this class.
     */
    public static SoldaVioCustomProgressDialog progressDialog;

    /**
     * The two outcomes of checkRealNameLogin for a verified user: onLogout with the tips text when
     * logout is forced, onContinueLogin with the user otherwise.
     */
    public interface LoginCallback {
        void onLogout(String tips);
        void onContinueLogin(SoldaVioUserModel user);
    }

    /**
     * 读取输入流
     * @param inputStream
     * @return 字符串
     */
    public static String readStream(InputStream inputStream) {
        String result = "";
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    inputStream, "utf-8"));
            StringBuilder sb = new StringBuilder();
            String line = "";
            // Lines are joined with no separator and the result is trimmed, so "a\nb " reads as
            // "ab". The stream is closed on every path, and "" is returned on error.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            String text = sb.toString().trim();
            //关闭输入流
            inputStream.close();
            result = text;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String encryptAes(String secretKey) {
        byte[] input = null;
        // An empty input returns "" at once, but a cipher failure further down leaves input null
        // and the method returns null, so callers see "" for empty input and null for failure.
        if (TextUtils.isEmpty(secretKey)) {
            return "";
        }
        String encrypt = "AES";
        if (!TextUtils.isEmpty(encrypt)) {
            if (!TextUtils.isEmpty(secretKey)) {
                String encryptKey = "AES_KEY_16_BYTES";
                if (!TextUtils.isEmpty(encryptKey)) {
                    try {
                        byte[] raw = encryptKey.getBytes("utf-8");
                        SecretKeySpec skey = new SecretKeySpec(raw, "AES");
                        // The "AES" transformation lets the provider pick its default mode and
                        // padding; decryptAes builds the same transformation and key bytes, so the
                        // two only round-trip as a pair.
                        Cipher cipher = Cipher.getInstance(encrypt);
                        cipher.init(Cipher.ENCRYPT_MODE, skey);
                        input = cipher.doFinal(secretKey.getBytes("utf-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        String encryptAes = null;
        if (input != null && input.length>0) {
            // NO_WRAP keeps the Base64 text on one line, which matters because readers of the
            // stored file decode the whole content as one token.
            encryptAes = Base64.encodeToString(input, Base64.NO_WRAP);
        }
        return encryptAes;
    }

    /**
     * 读取 DeviceId，没有则创建并保存
     * @param context
     * @return
     */
    public static String getOrCreateDeviceId(Context context) {
        // The internal file is tried first and the external copy second, and whichever is found is
        // copied to the other location, so either one can restore the id after the other is
        // removed. When both are empty a new id is made; otherwise the stored text is treated as
        // ciphertext.
        String filename = StoragePaths.getDeviceIdHash();
        String path = StoragePaths.getDeviceIdPath();
        String deviceId = readInternalFile(context, filename);

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = readExternalText(context, path);
            if (!TextUtils.isEmpty(deviceId)) {
                writeInternalFile(context, filename, deviceId);
            }
        } else {
            // An id found internally is rewritten to external storage each time; this only
            // succeeds when write permission is granted and storage is mounted.
            writeExternalText(context, path, deviceId);
        }

        if (TextUtils.isEmpty(deviceId)) {
            UUID uuid = UUID.randomUUID();
            if (uuid != null) {
                // Removing the hyphens turns the 36-character UUID text into 32 hex characters,
                // and that plain form is what the caller receives.
                deviceId = uuid.toString().replace("-", "");
                logDebug(deviceId);
                if (!TextUtils.isEmpty(deviceId)) {
                    filename = StoragePaths.getDeviceIdHash();
                    path = StoragePaths.getDeviceIdPath();
                    // Both files get the Base64 ciphertext rather than the plain id, which is why
                    // the other branch decrypts what it read.
                    String secretKey = SoldaVioHelper.encryptAes(deviceId);
                    writeInternalFile(context, filename, secretKey);
                    writeExternalText(context, path, secretKey);
                }
            }
        } else {
            // If the stored text cannot be decrypted, decryptAes returns "" and that empty string
            // is what this method returns.
            deviceId = SoldaVioHelper.decryptAes(deviceId);
        }

        return deviceId;
    }

    public static String getOaid(Context context) {
        // Returns "" until some other code has stored a value under this key; nothing here writes
        // it.
        return context.getSharedPreferences("OK_JOY_SHARE_PREFERENCES_FILE_OAID", Context.MODE_PRIVATE).getString("OK_JOY_SHARE_PREFERENCES_KEY_OAID", "");
    }

    public static String getChannel(Context context) {
        // 尝试获取 APK 分包渠道号（巨量引擎）
        String channel = null;
        try {
            // Reflection keeps the Hume SDK optional. When it is absent or fails, the channel
            // falls back to the SOLDAVIO_ADID meta-data.
            Class<?> aClass = Class.forName("com.bytedance.hume.readapk.HumeSDK");
            Method method = aClass.getDeclaredMethod("getChannel", Context.class);
            // 由于 getChannel 是一个静态方法，所以 invoke 的时候第一个参数传 null 即可
            String humeChannel = (String) method.invoke(null, context);
            Log.i("SoldaVioTouTiaoSubpackageSDKReflect", "获取到头条子包渠道号：" + humeChannel);
            channel = humeChannel;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // A null or empty channel from the reflective call, or any of the four caught failures,
        // falls through to the meta-data lookup, which can itself return null or "".
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        // 获取具体渠道号（游戏自定义）
        return SoldaVioHelper.getMetaDataString(context, "SOLDAVIO_ADID");
    }

    public static void checkRealNameLogin(Activity activity, SoldaVioUserModel userModel, boolean isMust, boolean isForce, String tips, LoginCallback callback) {
        // userModel must not be null. A verified user with isForce set gets only onLogout and no
        // countdown; without isForce the countdown restarts before onContinueLogin is called.
        if (userModel.isReal()) {
            if (isForce) {
                if (callback != null) {
                    callback.onLogout(tips);
                }
            } else {
                startLoginCountdown(activity, callback);
                if (callback != null) {
                    callback.onContinueLogin(userModel);
                }
            }
        } else {
            // An unverified user is sent to the real-name screen with isLogin always true and
            // isMust passed through; neither callback method is called here.
            Intent intent = new Intent(activity, SoldaVioRealNameActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMust", isMust);
            bundle.putBoolean("isLogin", true);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // Passing 0 for both animations suppresses the activity transition.
            activity.overridePendingTransition(0, 0);

            // The listener keeps every argument, so the flow can still end in logout or continued
            // login after the real-name screen closes.
            RealNameFragment.setListener(new RealNameExitCallback(activity, callback, isForce, tips, userModel));
        }
    }

    /**
     * AES 解密
     * @param encryptResponse
     * @return
     */
    public static String decryptAes(String encryptResponse) {
        if (TextUtils.isEmpty(encryptResponse)) {
            return "";
        }
        // Base64 decoding happens before the try block; only cipher errors and charset errors are
        // caught below, each leaving the result as "".
        byte[] decryptByte = Base64.decode(encryptResponse, Base64.NO_WRAP);
        byte[] decryptAes = null;
        if (decryptByte != null && decryptByte.length>0) {
            try {
                byte[] raw = "AES_KEY_16_BYTES".getBytes("utf-8");
                SecretKeySpec skey = new SecretKeySpec(raw, "AES");
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, skey);
                decryptAes = cipher.doFinal(decryptByte);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String response = "";
        // A null or zero-length plaintext also yields "", so "" here covers both empty input and
        // failed decryption.
        if (decryptAes != null && decryptAes.length>0) {
            try {
                response = new String(decryptAes, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * The request is sent asynchronously; PayStatusCallback receives the context and the same
     * order model, so it can act on the order once the status response arrives. The dialog is not
     * dismissed in this method.
     */
    public static void queryOrderStatus(Context activity, SoldaVioVerifyOrderModel orderModel) {
        if (progressDialog == null) {
            progressDialog = new SoldaVioCustomProgressDialog(activity);
            progressDialog.message = "查询中...";
            progressDialog.show();
        }

        String sdkOrderId = orderModel.getSdkOrderId();
        PayStatusCallback callback = new PayStatusCallback(activity, orderModel);
        postRequest("https://sdk.ok-joy.com/common/?ct=pay&ac=status",
                (new PayStatusRequest(activity, sdkOrderId)).getRequestParams(),
                (new PayStatusResponseHandler(callback)));
    }

    /**
     * 从 sdcard 读取文本
     * @param context
     * @param path
     * @return
     */
    public static String readExternalText(Context context, String path) {
        // The path is relative to the external storage root. Null context or empty path, missing
        // read permission, unmounted storage, a missing file or a failed open all return "".
        if (context == null || TextUtils.isEmpty(path)) {
            return "";
        }

        String message = "";
        String state = null;
        boolean hasPermission = hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!hasPermission) {
            // This message never equals MEDIA_MOUNTED, so without permission the read branch is
            // skipped and the method returns "".
            state = "未开启 SD 存储读权限";
        } else {
            state = Environment.getExternalStorageState();
        }
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            FileInputStream inputStream = null;
            File sdCardDir = Environment.getExternalStorageDirectory();
            File sdCardFile = new File(sdCardDir, path);
            if (sdCardFile.exists() && sdCardFile.isFile()) {
                try {
                    inputStream = new FileInputStream(sdCardFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    return message;
                }
                try {
                    // The file is read in 512-byte chunks and each chunk is decoded on its own
                    // before being appended; a read error partway through returns the text
                    // gathered so far.
                    byte[] buffer = new byte[512];
                    int length = 0;
                    while ((length = inputStream.read(buffer)) > -1) {
                        String result = new String(buffer, 0, length, "utf-8");
                        message += result;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return message;
    }

    /**
     * The pids of processes whose name equals the package name are collected first, then the
     * activity is finished, each pid is killed, and finally the JVM exits with status 0. Any
     * exception is only printed.
     */
    public static void exitApp(Context mContext) {
        try {
            List<Integer> pids = new ArrayList<Integer>();
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = null;
            ActivityManager manager = (ActivityManager) mContext
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = manager
                    .getRunningAppProcesses();
            if (list != null && !list.isEmpty()) {
                iterator = list.iterator();
            }

            if (iterator != null) {
                String packageName = mContext.getPackageName();
                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo process = iterator
                            .next();
                    // The match is exact, so a process named with a suffix after the package name
                    // is not collected.
                    if (process.processName.equals(packageName)) {
                        pids.add(process.pid);
                    }
                }
            }

            if (mContext instanceof Activity) {
                Activity mActivity = (Activity) mContext;
                if (!mActivity.isFinishing()) {
                    mActivity.finish();
                }
            }

            for (int pid : pids) {
                // pid 0 is skipped, so a process entry reporting pid 0 is never passed to
                // killProcess.
                if (pid != 0) {
                    android.os.Process.killProcess(pid);
                }
            }

            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only after the bytes are written and flushed. Null context, empty path or text,
     * missing write permission, unmounted storage and IO errors all return false. An existing file
     * is overwritten, not appended to.
     */
    public static boolean writeExternalText(Context context, String path, String text) {
        if (context == null || TextUtils.isEmpty(path) || TextUtils.isEmpty(text)) {
            return false;
        }

        String state = null;
        boolean hasPermission = hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!hasPermission) {
            // Like the read version, this message never equals MEDIA_MOUNTED; the final else
            // branch logs it as the reason.
            state = "未开启 SD 存储写权限";
        } else {
            state = Environment.getExternalStorageState();
        }
        boolean result = false;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream stream = null;
            File sdCardDir = Environment.getExternalStorageDirectory();
            File file = new File(sdCardDir, path);
            if (!file.exists()) {
                // Parent directories are only created when the file is missing. A failure here
                // surfaces as an exception from FileOutputStream, which is caught below.
                file.getParentFile().mkdirs();
            }

            try {
                stream = new FileOutputStream(file);
                stream.write(text.getBytes("utf-8"));
                stream.flush();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (hasPermission) {
            logDebug("SD 存储不可用");
        } else {
            logDebug(state);
        }
        return result;
    }

    public static void checkOnlineVerify(Context context, String statistic, OnlineVerifyListener listener) {
        // A non-empty cached code in AppState skips the network and hands that code straight to
        // the listener; with a null listener nothing happens. Otherwise VerifyResponseCallback
        // relays the server response to the listener.
        if (!TextUtils.isEmpty(AppState.onlineVerifyCode)) {
            if (listener != null) {
                String verifyCode = AppState.onlineVerifyCode;
                listener.requestVerify(verifyCode);
            }
        } else {
            VerifyResponseCallback callback = new VerifyResponseCallback(listener);
            postRequest("https://sdk.ok-joy.com/common/?ct=user&ac=onlineVerify",
                    (new OnlineVerifyRequest(context, statistic)).getRequestParams(),
                            (new OnlineVerifyResponseParser(callback)));
        }
    }

    public static void saveVerifyOrder(Context context, SoldaVioVerifyOrderModel orderModel) {
        OrderVerifyDbManager dbManager = OrderVerifyDbManager.getInstance(context);
        SQLiteDatabase database = dbManager.database;
        // The single insert is wrapped in a transaction: endTransaction in finally commits only if
        // setTransactionSuccessful was reached. Exceptions are only printed, and the row id
        // returned by insert is not checked.
        database.beginTransaction();
        try {
            ContentValues v = new ContentValues();
            v.put("userId", orderModel.getUserId());    //用户ID
            v.put("sdkOrderId", orderModel.getSdkOrderId());    //SDK订单号
            v.put("gameOrderId", orderModel.getGameOrderId());  //CP订单号
            v.put("productId", orderModel.getProductId());  //商品ID
            v.put("productName", orderModel.getProductName());  //商品名称
            v.put("price", orderModel.getPrice());  //商品价格
            v.put("payType", orderModel.getPayType());  //支付渠道
            v.put("duration", orderModel.getDuration());    //保存时间
            database.insert("order_verify_record", null, v);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    public static void loadBackgroundImage(Activity activity, String uri, UriResultListener listener) {
        // With no uri configured, the listener gets the bundled head-image drawable id through
        // onError, and the landscape variant is used when the screen is in landscape.
        if (TextUtils.isEmpty(uri)) {
            logDebug("后台未配置SDK图片");
            if (listener != null) {
                int resId = SoldaVioHelper.getDrawableId(activity, "joy_game_head_image");
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    resId = SoldaVioHelper.getDrawableId(activity, "joy_game_head_image_landscape");
                }
                listener.onError(resId);
            }
        } else {
            // The cache key is only the file name guessed from the URL, e.g. ".../img/bg.png"
            // becomes "bg.png", so two URLs ending in the same file name share one cached file.
            String name = URLUtil.guessFileName(uri, null, null);
            String rootPath = Environment.getExternalStorageDirectory() + "/Android/data/soldavio/" + activity.getPackageName() + "/bgImage/";
            // The cached image is looked up in the app's internal files directory, not under
            // rootPath; rootPath is only used to create a directory before the download.
            String filePath = activity.getFilesDir().getAbsolutePath() + File.separator + name;
            logDebug("SDK背景图缓存路径：" + filePath);
            File bgImage = new File(filePath);
            if (bgImage.exists()) {
                logDebug("SDK背景图已缓存");
                if (listener != null) {
                    listener.onResult(Uri.fromFile(new File(filePath)));
                }
            } else {
                logDebug("SDK背景图未缓存");
                // When the file is not cached yet, the listener gets the fallback drawable
                // immediately and the download only fills the cache for a later call; this call
                // never delivers the downloaded image.
                if (listener != null) {
                    int resId = SoldaVioHelper.getDrawableId(activity, "joy_game_head_image");
                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        resId = SoldaVioHelper.getDrawableId(activity, "joy_game_head_image_landscape");
                    }
                    listener.onError(resId);
                }

                File file = new File(rootPath);
                if (!file.exists()) {
                    logDebug("下载SDK背景图片，路径不存在，创建路径：" + rootPath);
                    file.mkdir();
                }
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder().url(uri).build();
                // enqueue runs the request asynchronously on OkHttp's dispatcher threads;
                // BackgroundDownloadCallback receives the file name and target path so it can
                // handle the response body.
                okHttpClient.newCall(request).enqueue(new BackgroundDownloadCallback(activity, name, filePath));
            }
        }
    }

    public static void openCustomerService(Context context, String totalRecharge, ConsultCallback listener) {
        // listener must be non-null, as every path calls it. Without an initialized Unicorn client
        // the call fails immediately with a message.
        if (!Unicorn.isInit()) {
            listener.onFail("客服未初始化");
            return;
        }
        // 设置用户信息给七鱼
        YSFUserInfo userInfo = new YSFUserInfo();
        SoldaVioUserModel userModel = SoldaVioCurrentUserManager.getUser(context);
        if (userModel != null) {
            //必传且唯一的用户ID
            userInfo.userId = userModel.getUserId();
            //用户相关资料，需要Json格式化，上传请查看如下格式
            Formatter formatter = new Formatter();

            // 真实姓名
            String realName = userModel.getRealName();
            //手机号
            String tel = userModel.getPhone();
            // 账号
            String account = userModel.getUserName();
            // 游戏名
            String gameName = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // labelRes is 0 when the app label is a literal string rather than a resource;
                // getString(0) then throws, the exception is caught, and gameName stays null.
                int labelRes = packageInfo.applicationInfo.labelRes;
                gameName = context.getResources().getString(labelRes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 服务器ID
            String serverId = "";
            // 角色名
            String roleName = "";
            formatter.format("[{'key':'real_name', 'value':'%s', 'hidden':true}," //机器人回复该真实姓名
                            + "{'key':'mobile_phone', 'value':'%s', 'hidden':true},"    //机器人回复该电话
                            + "{'key':'email', 'value':'', 'hidden':true}," //机器人回复该邮箱
                            + "{'key':'avatar', 'value': '', 'hidden':true},"   //机器人回复该头像
                            + "{'index':0, 'key':'account', 'label':'账号', 'value':'%s'},"
                            + "{'index':1, 'key':'gamename', 'label':'游戏名', 'value':'%s'},"
                            + "{'index':2, 'key':'serverid', 'label':'服务器ID', 'value':'%s'},"
                            + "{'index':3, 'key':'rolename', 'label':'角色名', 'value':'%s'},"
                            + "{'index':4, 'key':'totalpay', 'label':'充值总额', 'value':'%s'}]",
                    realName,
                    tel,
                    account,
                    gameName,
                    serverId,
                    roleName,
                    totalRecharge);
            userInfo.data = formatter.toString();
            // ConsultOpenCallback reports to the listener once the user info has been applied.
            Unicorn.setUserInfo(userInfo, new ConsultOpenCallback(context, listener));
        } else {
            // Without a stored user the service screen opens with an empty source and success is
            // reported at once, not after the screen has opened.
            Unicorn.openServiceActivity(context, "客服", new ConsultSource("", "", ""));
            listener.onSuccess();
        }
    }

    /**
     * All calls share one singleton holder, so at most one countdown timer runs at a time; each
     * call with a user cancels the running timer and starts over from the full duration.
     */
    public static void startLoginCountdown(Activity activity, LoginCallback callback) {
        if (currentUser == null) {
            CountDownHolder.SingletonHolder.instance.cancelTimer();
        } else {
            CountDownHolder holder = CountDownHolder.SingletonHolder.instance;
            ActivityLoginCallback verifyCallback = new ActivityLoginCallback(activity, callback);
            // 取消正在进行的倒计时，再重新开始
            CountDownTimer timer = holder.timer;
            if (timer != null) {
                timer.cancel();
                holder.timer = null;
            }
            (holder.timer = new VerifyCountDownTimer(holder, 60000, 1000L, verifyCallback)).start();
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions, PermissionHost host) {
        // permissions must be non-null, since its length is read. An empty array means "request
        // everything the manifest declares", using the fallback below.
        List<String> permissionList = new ArrayList<>(permissions.length);
        permissionList.addAll(Arrays.asList(permissions));
        // The requester keeps the original array, not the manifest fallback list used by the rest
        // of the method.
        PermissionRequester requester = new PermissionRequester(host, activity, permissions);
        if (permissionList.isEmpty()) {
            permissionList = null;
            try {
                PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
                permissionList = Arrays.asList(info.requestedPermissions);
            } catch (PackageManager.NameNotFoundException ignored) {}
        }

        if (permissionList == null || permissionList.isEmpty()) {
            throw new IllegalArgumentException("The requested permission cannot be empty");
        }
        if (activity == null) throw new IllegalArgumentException("The activity is empty");

        // Enforce minimum SDK targets for new permissions
        if (permissionList.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES) ||
                permissionList.contains(Manifest.permission.ANSWER_PHONE_CALLS) ||
                permissionList.contains(Manifest.permission.READ_PHONE_NUMBERS)) {
            if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O) {
                throw new RuntimeException("The targetSdkVersion SDK must be 26 or more");
            }
        } else {
            if (activity.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
                throw new RuntimeException("The targetSdkVersion SDK must be 23 or more");
            }
        }

        List<String> deniedPermissions = null;
        // Below Marshmallow nothing is collected as denied, so the request goes straight to the
        // branch that reports the whole list to the requester.
        if (PermissionUtils.isMarshmallowOrAbove()) {
            for (String permission : permissionList) {
                if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                    if (deniedPermissions == null) deniedPermissions = new ArrayList<>();
                    deniedPermissions.add(permission);
                }
            }
        }

        if (deniedPermissions == null || deniedPermissions.isEmpty()) {
            // When nothing is denied, the full list is passed to the requester with true and no
            // fragment is created.
            requester.onDenied(permissionList, true);
        } else {
            // Try to get a registered list of permissions.
            // If the declared permissions don't exist, throw an exception.
            List<String> lists = null;
            try {
                PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
                lists = Arrays.asList(pi.requestedPermissions);
            } catch (PackageManager.NameNotFoundException ignored) {}
            if (lists == null || lists.isEmpty()) {
                throw new PermissionNotRegisteredException(null);
            }
            // Every requested permission must be declared in the manifest; the first undeclared
            // one is thrown with its name.
            for (String permission : permissionList) {
                if (!lists.contains(permission)) {
                    throw new PermissionNotRegisteredException(permission);
                }
            }

            ArrayList<String> permissionGroup = new ArrayList<>(permissionList);

            // Create Fragment
            PermissionFragment fragment = new PermissionFragment();
            Bundle args = new Bundle();
            int requestCode;
            // Codes are drawn from 0 to 254 until one has no entry in the shared callbacks map, so
            // concurrent requests get distinct codes.
            do {
                requestCode = new Random().nextInt(255);
            } while (PermissionFragment.callbacks.get(requestCode) != null);
            args.putInt("request_code", requestCode);
            args.putStringArrayList("permission_group", permissionGroup);
            args.putBoolean("request_constant", false);
            fragment.setArguments(args);
            // The requester is stored under the same code written into the fragment arguments,
            // which is how the fragment's result can be matched back to it.
            PermissionFragment.callbacks.put(fragment.getArguments().getInt("request_code"), requester);
            // The headless fragment is tagged with the activity's class name;
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved.
            activity.getFragmentManager().beginTransaction().add(fragment, activity.getClass().getName()).commitAllowingStateLoss();
        }
    }

    public static void checkMinorPayLimit(Activity activity, PayCallback listener) {
        // Payment continues at once when the limit is off, when the user is not verified, or when
        // the user is 18 or older. getAge must hold a whole number, otherwise parseInt throws
        // NumberFormatException.
        if (AppState.minorPayLimitEnabled) {
            SoldaVioUserModel userModel = SoldaVioCurrentUserManager.getUser(activity);
            if (userModel.isReal()) {
                // 计费逻辑：实名未成年限额功能开启，且已实名，则按年龄判断
                int age = Integer.parseInt(userModel.getAge());
                if (age < 18) {
                    // 计费逻辑：实名用户未成年，弹窗提示，且不给继续付款按钮，继续付款接口不调用；实名用户成年，直接继续付款
                    String content = "";
                    // The age picks a band: under 8, 8 to 15, or 16 to 17; e.g. age 15 selects the
                    // minor_pay_under_16 text. Text from TipsStore wins, and the built-in message
                    // is used only when that is empty.
                    if (age < 8) {
                        String minorPayUnderEight = TipsStore.getContent("minor_pay_under_8");
                        if (!TextUtils.isEmpty(minorPayUnderEight)) {
                            content = minorPayUnderEight;
                        } else {
                            content = "根据国家新闻出版署《关于防止沉迷网络游戏的通知》，本游戏不为未满8周岁的用户提供游戏充值服务。";
                        }
                    } else if (age >= 8 && age < 16) {
                        String minorPayUnderSixteen = TipsStore.getContent("minor_pay_under_16");
                        if (!TextUtils.isEmpty(minorPayUnderSixteen)) {
                            content = minorPayUnderSixteen;
                        } else {
                            content = "根据国家新闻出版署《关于防止沉迷网络游戏的通知》，游戏中8周岁以上未满16周岁的用户，单次充值金额不得超过50元人民币，每月充值金额累计不得超过200元人民币。";
                        }
                    } else if (age >= 16 && age < 18) {
                        String minorPayUnderEighteen = TipsStore.getContent("minor_pay_under_18");
                        if (!TextUtils.isEmpty(minorPayUnderEighteen)) {
                            content = minorPayUnderEighteen;
                        } else {
                            content = "根据国家新闻出版署《关于防止沉迷网络游戏的通知》，游戏中16周岁以上未满18周岁的用户，单次充值金额不得超过100元人民币，每月充值金额累计不得超过400元人民币。";
                        }
                    }
                    SoldaVioCustomTipsDialog dialog = new SoldaVioCustomTipsDialog(activity);
                    dialog.content = content;
                    dialog.show();
                    // For minors onContinuePay is not called here; the dialog's PayConfirmListener
                    // receives the age, the listener and the shown text and decides what follows a
                    // confirmation.
                    PayConfirmListener confirmListener = new PayConfirmListener(age, listener, content);
                    dialog.listener = confirmListener;
                } else {
                    listener.onContinuePay();
                }
            } else {
                listener.onContinuePay();
            }
        } else {
            listener.onContinuePay();
        }
    }

    public static void updateOrderDuration(Context context, String sdkOrderId, int duration) {
        OrderVerifyDbManager dbManager = OrderVerifyDbManager.getInstance(context);
        SQLiteDatabase database = dbManager.database;
        database.beginTransaction();
        try {
            ContentValues v = new ContentValues();
            v.put("duration", duration);    //保存时间
            // Rows are matched on sdkOrderId; when none match nothing changes, and any exception
            // is only printed while endTransaction rolls back.
            database.update("order_verify_record", v, "sdkOrderId = ?", new String[]{sdkOrderId});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values, e.g. 5
        // dp at density 1.5 gives 7.5 + 0.5 = 8.0, which becomes 8 px.
        return (int) (dp * scale + 0.5f);
    }

    public static int getDrawableId(Context context, String name) {
        // -1 means a null context; a resource that does not exist yields 0 from getIdentifier.
        // getIdId, getLayoutId and getStyleId follow the same rule for their resource types.
        return context == null ? -1 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static <T> T getAttributeValue(Context context, AttributeSet attrs, String name, Class<T> type, T defValue) {
        int attrCount = attrs.getAttributeCount();
        for (int i=0; i<attrCount; i++) {
            String attrName = attrs.getAttributeName(i);
            if (attrName.equals(name)) {
                String attrValue = attrs.getAttributeValue(i);
                if (type.equals(String.class)) {
                    if (attrValue.startsWith("@")) {
                        Integer ids = Integer.valueOf(attrValue.replace("@", ""));
                        attrValue = context.getResources().getString(ids);
                    }
                    defValue = (T) attrValue;
                } else if (type.equals(Boolean.class)) {
                    defValue = (T) Boolean.valueOf(attrValue);
                } else if (type.equals(Drawable.class)) {
                    Integer id = Integer.valueOf(attrValue.replace("@", ""));
                    defValue = (T) context.getResources().getDrawable(id);
                } else if (type.equals(View.class)) {
                    Integer id = Integer.valueOf(attrValue.replace("@", ""));
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflating with a null parent returns the root view unattached, without
                    // layout params from a parent.
                    defValue = (T) inflater.inflate(id, null);
                }
                break;
            }
        }
        return defValue;
    }

    public static <T> T getMetaData(Context context, String key, T defaultT) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defaultT;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return defaultT;
            }
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return defaultT;
            }
            Bundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return defaultT;
            }
            if (!metaData.containsKey(key)) {
                return defaultT;
            }
            Object value = metaData.get(key);
            // The cast is unchecked, so a value of the wrong type is not caught here and fails
            // with ClassCastException only where the caller uses the result as T.
            return (T) value;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultT;
        }
    }

    public static String buildQueryString(SoldaVioRequestMap request) {
        Iterator<String> iterator;
        List<String> keys;
        String keyValue = "";
        if (request == null || request.size() == 0) {
            return keyValue;
        }
        // Pairs follow the map's key order and are joined with "&" and "=" without URL encoding;
        // String.valueOf turns a null value into "null". For example {a=1, b=x} gives "a=1&b=x",
        // and an empty map gives "".
        keys = new ArrayList<String>(request.keySet());
        iterator = keys.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = String.valueOf(request.get(key));
            if (index == 0) {
                keyValue = key + "=" + value;
            } else {
                keyValue += "&" + key + "=" + value;
            }
            index++;
        }
        return keyValue;
    }

    public static String buildSign(String gameId, String userCode) {
        // The fixed suffix is appended straight after userCode with no separator, e.g. gameId "7"
        // and userCode "u1" hash "gameId=7&userCode=u1" followed by the suffix.
        String sign = "gameId=" + gameId + "&userCode=" + userCode + "YOUR_SIGN_SALT";
        return HexUtils.md5(sign);
    }

    /**
     * CommonResultParser converts the response into a Void result for the listener.
     */
    public static void reportAd(Context context, String eventName, String clickId, String convertId, HttpResultCallback<Void> listener) {
        postRequest("https://sdk.ok-joy.com/common/?ct=system&ac=adReport",
                                (new AdReportRequest(context, eventName, clickId, convertId)).getRequestParams(),
                                (new CommonResultParser(listener)));
    }

    /**
     * The response is handled by EditPasswordResponseHandler, which passes a
     * SoldaVioBaseResponseModel to the listener.
     */
    public static void sendSms(Context context, String account, String type, HttpResultCallback<SoldaVioBaseResponseModel> listener) {
        postRequest("https://sdk.ok-joy.com/common/?ct=sms&ac=send",
                (new SmsSendRequest(context, account, type)).getRequestParams(),
                        (new EditPasswordResponseHandler(listener)));
    }

    public static void setInputFilters(EditText editText) {
        InputFilter[] filters = new InputFilter[]{new SpaceInputFilter(), new SpecialCharInputFilter()};
        // setFilters replaces the whole filter array, so any filter already set on the field, such
        // as a maxLength from XML, is dropped.
        editText.setFilters(filters);
    }

    /**
     * With the system property "okjoysdk.server" set (for example http://127.0.0.1:8080), an
     * address the SDK names is sent to that server instead, its path and query kept.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("okjoysdk.server");
        if (TextUtils.isEmpty(server) || url == null || !url.contains("://")) {
            return url;
        }
        String rest = url.substring(url.indexOf("://") + 3);
        int cut = rest.replace('?', '/').indexOf('/');
        String pathAndQuery = cut < 0 ? "" : rest.substring(cut);
        return (url.startsWith("ws") ? server.replaceFirst("^http", "ws") : server) + pathAndQuery;
    }

    public static void postRequest(String url, String params, HttpResponseCallback callback) {
        logDebug("请求接口：" + url);
        logDebug("请求参数：" + params);
        // A Handler made without arguments binds to the calling thread's Looper and throws on a
        // thread without one, so this method needs a Looper thread such as the main thread. Each
        // call starts a new thread.
        Handler handler = new Handler();
        new Thread(new HttpPostTask(url, params, handler, callback)).start();
    }

    public static boolean writeInternalFile(Context context, String name, String text) {
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(text)) {
            return false;
        }
        boolean result = false;
        FileOutputStream stream = null;
        try {
            // MODE_PRIVATE overwrites any existing file of that name; true is returned only after
            // the write and flush succeed.
            stream = context.openFileOutput(name, Context.MODE_PRIVATE);
            stream.write(text.getBytes("utf-8"));
            stream.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;

    }

    public static int getBaiduWeight(Context context) {
        String weightStr = "";
        weightStr = getMetaDataString(context, "BAIDU_PAY_WEIGHTS");
        // The weight is 1 when the meta-data is missing or empty; text that is not a whole number
        // throws NumberFormatException. getGdtWeight follows the same rule for its own key.
        int weight = 1;
        if (!TextUtils.isEmpty(weightStr)) {
            weight = Integer.parseInt(weightStr);
        }
        return weight;
    }

    public static int getIdId(Context context, String name) {
        return context == null ? -1 : context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static void thirdLogin(Context context, String path, String token, HttpResultCallback<SoldaVioLoginResponseModel> listener) {
        postRequest("https://sdk.ok-joy.com/common/?ct=user&ac=thirdLogin",
                (new ThirdLoginRequest(context, path, token)).getRequestParams(),
                        (new LoginResponseHandler2(listener)));
    }

    public static int getLayoutId(Context context, String name) {
        return context == null ? -1 : context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static boolean isRom(String expectedName) {
        // After the first call the cached name is reused. Otherwise vendor properties are probed
        // in a fixed order and the first non-empty one wins; if none is set, a marker in
        // Build.DISPLAY is checked, and failing that the upper-cased manufacturer is used with
        // version "unknown", e.g. "acme" becomes "ACME".
        if (null != romName) {
            return romName.equals(expectedName);
        }
        String str = "";
        // Each probe starts a getprop process, so the first call can run up to five of them.
        if (!TextUtils.isEmpty(str = getSystemProperty("ro.miui.ui.version.name"))) {
            romVersion = str;
            romName = "MIUI";
        } else if (!TextUtils.isEmpty(str = getSystemProperty("ro.build.version.emui"))) {
            romVersion = str;
            romName = "EMUI";
        } else if (!TextUtils.isEmpty(str = getSystemProperty("ro.build.version.opporom"))) {
            romVersion = str;
            romName = "OPPO";
        } else if (!TextUtils.isEmpty(str = getSystemProperty("ro.vivo.os.version"))) {
            romVersion = str;
            romName = "VIVO";
        } else if (!TextUtils.isEmpty(str = getSystemProperty("ro.smartisan.version"))) {
            romVersion = str;
            romName = "SMARTISAN";
        } else {
            romVersion = Build.DISPLAY;
            if (romVersion.toUpperCase().contains("FLYME")) {
                romName = "FLYME";
            } else {
                romVersion = "unknown";
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return romName.equals(expectedName);
    }

    public static int getGdtWeight(Context context) {
        String weightStr = "";
        int weight = 1;
        weightStr = getMetaDataString(context, "GDT_PAY_WEIGHTS");
        if (!TextUtils.isEmpty(weightStr)) {
            weight = Integer.parseInt(weightStr);
        }
        return weight;
    }

    public static String getMetaDataString(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return null;
            }
            Bundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return null;
            }
            // getString returns null for a missing key and for a value that is not a String, and
            // both give "". Android stores purely numeric meta-data as a number, so that also
            // gives "".
            String value = metaData.getString(key);
            if (value == null) {
                return "";
            }
            // The first character is always dropped, e.g. a stored "a123" comes back as "123".
            return value.substring(1);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Nothing is logged unless debugEnabled is true; null messages are skipped. logError uses the
     * same gate and tag at error level.
     */
    public static void logDebug(String log) {
        if (debugEnabled && log != null) {
            Log.d("soldavio_sdk_log", log);
        }
    }

    /**
     * A missing file makes openFileInput throw, which is caught, so the result is "". Content is
     * decoded in 512-byte chunks like the external reader.
     */
    public static String readInternalFile(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return "";
        }
        String message = "";
        FileInputStream stream = null;
        try {
            stream = context.openFileInput(name);
            byte[] buffer = new byte[512];
            int length = 0;
            while ((length = stream.read(buffer)) > -1) {
                String result = new String(buffer, 0, length, "utf-8");
                message += result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return message;
    }

    public static void logError(String log) {
        if (debugEnabled && log != null) {
            Log.e("soldavio_sdk_log", log);
        }
    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Only the first output line is read; a property that is not set prints an empty line,
            // so the result is then "".
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("Rom", "Unable to read prop " + propName, ex);
            // null is returned only when starting or reading the process fails; isRom treats null
            // and "" alike as not set.
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    public static int getStyleId(Context context, String name) {
        return context == null ? -1 : context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    /**
     * 检查是否授权
     * @param permission 权限
     * @return boolean
     */
    public static boolean hasPermission(Context context, String permission) {
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        // An empty permission name returns false without asking the system; otherwise only
        // PERMISSION_GRANTED counts as granted.
        int result = ContextCompat.checkSelfPermission(context, permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }
}
