/*
 * Resumes the caller's flow once an update check ends without a forced update.
 */
package soldavio.login;

/**
 * 更新检查结束后继续后续流程
 */
public interface ContinueCallback {

    public void onContinue();
}
