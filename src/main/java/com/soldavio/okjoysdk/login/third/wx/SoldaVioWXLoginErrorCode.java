package com.soldavio.okjoysdk.login.third.wx;

/**
 * 功能:微信登录错误码
 */
public enum SoldaVioWXLoginErrorCode {
    /**
     * ordinal() is the code WXEntryActivity passes to onFailure, matching
     * SoldaVioWXLoginListener.ErrorCode 0 to 8; never reorder.
     */
    ERROR_UNKNOWN, // 未知
    ERROR_NO_APPID, // 没有配置appid
    ERROR_UNINSTALL, // 未安装wx.apk
    ERROR_SYS_BUSY, // 系统繁忙，此时请开发者稍候再试
    ERROR_CANCEL, // 取消登录
    ERROR_SEND_FAILURE, // 发送失败
    ERROR_REFUSE, // 用户拒绝
    ERROR_UNSUPPORT, // 不支持
    ERROR_GET_ACCESS_TOKEN_FAILURE, // 获取token失败
}
