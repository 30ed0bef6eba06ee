/*
 * Holds the privacy-consent state for login: a static first-reject flag and the listener types
 * used when the user accepts the policy.
 */
package soldavio.login2;

import android.app.Activity;

import soldavio.dialog.ContinueListener;

// 隐私协议流程的状态
public class LoginFlags {
    // 首次拒绝隐私协议时只提示，再次拒绝才退出
    public static boolean isFirstReject = true;

    /**
     * The flag is static, so one value is shared by every dialog in the process until it is
     * changed here.
     */
    public static void setFirstReject(boolean firstReject) {
        isFirstReject = firstReject;
    }

    // 用户同意隐私协议后继续（onContinue）
    public interface PrivacyListener extends ContinueListener {
    }

    // 持有弹窗所属 activity，再次拒绝时用它退出游戏；同意后做什么由创建者实现 onContinue
    public abstract static class PrivacyListenerImpl implements PrivacyListener {
        public final Activity activity;

        public PrivacyListenerImpl(Activity activity) {
            this.activity = activity;
        }
    }
}
