/*
 * Callback contract for WeChat login: success delivers the SDK's login response model, and failure
 * delivers an int code with a message.
 */
package com.soldavio.okjoysdk.login.third.wx.listener;

import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

public interface SoldaVioWXLoginListener {
    void onSuccess(SoldaVioLoginResponseModel loginResponseModel);
    void onFailure(int errorCode, String errorMsg);

    /**
     * WXEntryActivity reports 0 and 3 to 7 itself. Server failures during the code exchange pass
     * their own codes, which can overlap these.
     */
    interface ErrorCode {
        int ERROR_UNKNOWN = 0; // 未知错误
        int ERROR_NO_APPID = 1; // 初始化未设置微信 APPID
        int ERROR_UNINSTALL = 2; // 未安装微信应用
        int ERROR_SYS_BUSY = 3; // 系统繁忙
        int ERROR_CANCEL = 4; // 用户取消
        int ERROR_SEND_FAILURE = 5; // 发送失败
        int ERROR_REFUSE = 6; // 用户拒绝
        int ERROR_UNSUPPORT = 7; // 不支持
        int ERROR_GET_ACCESS_TOKEN_FAILURE = 8; // 授权成功后，获取 access_token 失败
    }
}
