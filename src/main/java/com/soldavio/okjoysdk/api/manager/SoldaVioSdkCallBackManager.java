/*
 * Process-wide registry of SDK callbacks, one public static slot per event kind, from
 * initialization and login through payment, archives and ads. Each slot holds at most one
 * listener, so assigning a new one replaces the previous one. Slots start as null and stay null
 * until something assigns them, so code that reads a slot has to check for null before calling it.
 */
package com.soldavio.okjoysdk.api.manager;

import com.soldavio.okjoysdk.api.listener.SoldaVioSdkArchivesGetFileListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkArchivesUploadFileListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkGamePointListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkInitListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkLoginListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkLogoutListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkOpenUserCenterListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkPayListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkRealNameListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkSubmitRoleListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkRewardAdListener;

public class SoldaVioSdkCallBackManager {
    /**
     * SDK初始化回调
     */
    public static SoldaVioSdkInitListener initListener;

    /**
     *  SDK登录回调
     */
    public static SoldaVioSdkLoginListener loginListener;

    /**
     * SDK登出回调
     */
    public static SoldaVioSdkLogoutListener logoutListener;

    /**
     *  SDK登录后上传用户角色信息回调
     */
    public static SoldaVioSdkSubmitRoleListener roleListener;

    /**
     *  SDK支付回调
     */
    public static SoldaVioSdkPayListener payListener;

    /**
     * 实名认证结果回调
     */
    public static SoldaVioSdkRealNameListener realNameListener;

    /**
     * 打开用户中心的回调
     */
    public static SoldaVioSdkOpenUserCenterListener openUserCenterListener;

    /**
     * Same single-slot rule as the other fields: null until assigned, last assignment wins.
     */
    public static SoldaVioSdkGamePointListener gamePointListener;

    /**
     * 游戏上传存档的回调
     */
    public static SoldaVioSdkArchivesUploadFileListener archivesUploadFileListener;

    /**
     * 游戏获取存档文件回调
     */
    public static SoldaVioSdkArchivesGetFileListener archivesGetFileListener;

    /**
     * The two ad listeners share this registry with the account and payment listeners, though
     * their types come from the topon package.
     */
    public static SoldaVioSdkRewardAdListener rewardAdListener;
    public static SoldaVioSdkInterstitialAdListener interstitialAdListener;
}
