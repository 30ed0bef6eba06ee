package com.soldavio.okjoysdk.login.third.qq;

/**
 * 功能:QQ登录错误码
 */
public enum SoldaVioQQLoginErrorCode {
    /**
     * Ordinals 0 to 7 equal SoldaVioQQLoginListener.ErrorCode; append only, never reorder.
     */
    ERROR_UNKNOWN, // 未知
    ERROR_NO_APPID, // 没有配置appid
    ERROR_UNINSTALL, // 未安装qq.apk
    ERROR_RETURN_NULL, // 登录时，返回数据为空
    ERROR_FAILURE, // 登录失败
    ERROR_CANCEL, // 登录取消
    ERROR_WARNING,
    ERROR_OPENID_NULL, // 没有获取到openid
}
