/*
 * Callback contract for QQ login: success delivers the SDK's login response model, and failure
 * delivers an int code from ErrorCode with a message.
 */
package com.soldavio.okjoysdk.login.third.qq.listener;

import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;

public interface SoldaVioQQLoginListener {
    void onSuccess(SoldaVioLoginResponseModel loginResponseModel);
    void onFailure(int errorCode, String errorMsg);

    /**
     * Codes run from 0 to 7, with 0 as the catch-all when no more specific case applies.
     */
    interface ErrorCode {
        int ERROR_UNKNOWN = 0; // 未知错误
        int ERROR_NO_APPID = 1; // 初始化未设置QQ APPID
        int ERROR_UNINSTALL = 2; // 未安装qq客户端
        int ERROR_RETURN_NULL = 3; // 返回信息为null
        int ERROR_FAILURE = 4; // qq登录失败
        int ERROR_CANCEL = 5; // 用户取消qq登录
        int ERROR_WARNING = 6; // qq登录警告
        int ERROR_OPENID_NULL = 7; // openid为null
    }
}
