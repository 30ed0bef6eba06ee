package com.soldavio.okjoysdk.topon.listener;

import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

/**
 * 描述：Banner 广告的生命周期回调接口
 */
public interface SoldaVioSdkBannerAdListener {

    /**
     * Called when the Banner ad is closed
     * Banner 广告关闭
     */
    void onBannerAdClose(SoldaVioAdInfoModel adInfoModel);

    /**
     * Called when the Banner ad is clicked
     * Banner 广告点击
     */
    void onBannerAdClicked(SoldaVioAdInfoModel adInfoModel);

    /**
     * Called when the Banner ad failed to show the ad
     * Banner 广告请求失败
     */
    void onBannerAdShowFailed(SoldaVioAdInfoModel adInfoModel);

    /**
     * Called when the Banner ad has loaded the advertising data successfully
     * When the Banner ad is automatically refreshed, this callback will be triggered.
     * Banner 广告广告数据加载成功, 自动刷新广告时，会触发该回调
     */
    void onBannerAdAutoRefreshed(SoldaVioAdInfoModel adInfoModel);

    /**
     * Called when the broadcast of the Banner ad fails to load
     * When Mediation’s automatic refresh (auto refresh) of Banner ads fails, this callback will be triggered.
     * Banner 广告自动刷新加载失败
     */
    void onBannerAdAutoRefreshFail(SoldaVioAdInfoModel adInfoModel);

    /**
     * Advertising show success
     * 广告显示成功
     */
    void onBannerAdShow(SoldaVioAdInfoModel adInfoModel);
}
