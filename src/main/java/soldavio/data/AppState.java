/*
 * Process-wide SDK state kept in plain static fields, with no instances, locking or volatile. The
 * flags start false, and the strings and roleModel stay null until some code sets them.
 */
package soldavio.data;

import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkRoleModel;

/**
 * SDK-wide state shared by init, login, the screens and the game's calls.
 */
public class AppState {

    public static boolean initialized;
    public static boolean loginRequested;
    public static boolean loggedIn;
    public static boolean noticeShown;
    public static boolean accountChangeClosed;
    public static boolean isAntiAddictionEnabled;
    public static boolean rightAgeEnabled;
    public static boolean showRealNameTips;
    public static boolean minorPayLimitEnabled;
    public static boolean useNewPayFlow;

    /**
     * Identifiers and keys held as strings; reading one before setup yields null.
     */
    public static String gameId;
    public static String userUniqueId;
    public static String onlineVerifyCode;
    public static String qqAppId;
    public static String wxAppId;
    public static String tapClientId;
    public static String tapClientSecret;
    public static String sdkIndexImage;

    public static SoldaVioSdkRoleModel roleModel;
}
