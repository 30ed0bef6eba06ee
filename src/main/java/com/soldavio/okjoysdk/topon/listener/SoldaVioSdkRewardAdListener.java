package com.soldavio.okjoysdk.topon.listener;

import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

/**
 * 描述：激励广告的生命周期回调接口
 */
public interface SoldaVioSdkRewardAdListener {

    /**
     * Called when the rewarded video ad has started to play
     * 激励视频广告开始播放
     */
    void onRewardedAdPlayStart(SoldaVioAdInfoModel adInfoModel);

    /**
     * Called when the rewarded video ad has finished playing
     * 激励视频广告播放完成或视频播放过程有报错
     */
    void onRewardedAdPlayEnd(SoldaVioAdInfoModel adInfoModel);

    /**
     * Called when the rewarded video ad has an error in the process of playing the video
     * 激励视频广告播放出错
     */
    void onRewardedAdPlayFailed(SoldaVioAdInfoModel adInfoModel);

    /**
     * Called while a user rewarded
     * 当有用户领取奖励时回调
     */
    void onReward(SoldaVioAdInfoModel adInfoModel);

    /**
     * Called when the ad is closed
     * 广告关闭
     */
    void onRewardedAdClosed(SoldaVioAdInfoModel adInfoModel);

    /**
     * Advertising is clicked
     * 广告点击
     */
    void onRewardedAdPlayClicked(SoldaVioAdInfoModel adInfoModel);
}
