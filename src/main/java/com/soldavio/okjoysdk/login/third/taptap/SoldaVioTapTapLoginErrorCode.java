package com.soldavio.okjoysdk.login.third.taptap;

/**
 * 功能:TapTap登录错误码
 */
public enum SoldaVioTapTapLoginErrorCode {
    /**
     * Append new codes at the end so any ordinal-based code keeps its value.
     */
    ERROR_UNKNOWN, // 未知
    ERROR_NO_APPID, // 没有配置appid
    ERROR_NO_APPSECRET, // 没有配置appsecret
    ERROR_FAILURE, // 登录失败
    ERROR_CANCEL, // 登录取消
}
