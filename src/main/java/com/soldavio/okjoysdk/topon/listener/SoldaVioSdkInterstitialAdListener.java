package com.soldavio.okjoysdk.topon.listener;

import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

/**
 * 描述：插屏广告的生命周期回调接口
 */
public interface SoldaVioSdkInterstitialAdListener {

    /**
     * Called when the interstitial ad has started to play
     * 插屏广告开始播放
     */
    void onInterstitialAdPlayStart(SoldaVioAdInfoModel adInfoModel);

    /**
     * Called when the interstitial ad has finished playing
     * 插屏广告播放完成或视频播放过程有报错
     */
    void onInterstitialAdPlayEnd(SoldaVioAdInfoModel adInfoModel);

    /**
     * Called when the interstitial ad has an error in the process of playing the video
     * 插屏广告播放出错
     */
    void onInterstitialAdPlayFailed(SoldaVioAdInfoModel adInfoModel);

    /**
     * ad show success
     * 广告显示成功
     */
    void onInterstitialAdShow(SoldaVioAdInfoModel adInfoModel);

    /**
     * Called when the ad is closed
     * 广告关闭
     */
    void onInterstitialAdClose(SoldaVioAdInfoModel adInfoModel);

    /**
     * Advertising is clicked
     * 广告点击
     */
    void onInterstitialAdClicked(SoldaVioAdInfoModel adInfoModel);
}
