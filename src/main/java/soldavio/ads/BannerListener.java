/*
 * Handles the ad SDK's banner callbacks for one placement id. A loaded banner is cached under that
 * id, and a failed load is logged. Click, show, close and auto-refresh events go to the host's
 * banner listener, with the code from configToCode. On close over Wi-Fi it builds a fresh banner
 * view from the manager's Context, starts loading it and attaches a new BannerListener, so each
 * replacement caches itself once it loads.
 */
package soldavio.ads;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;

import soldavio.util.SoldaVioHelper;
import soldavio.util2.SystemUtils;

public class BannerListener implements ATBannerListener {
    public final AdManager adManager;
    public final String placementCode;
    /**
     * The view this listener was attached to; it is cached when loaded.
     */
    public final ATBannerView bannerView;

    public BannerListener(AdManager adManager, String placementCode, ATBannerView bannerView) {
        this.adManager = adManager;
        this.placementCode = placementCode;
        this.bannerView = bannerView;
    }
    @Override
    public void onBannerLoaded() {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onBannerLoaded");
        // Overwrites any banner cached earlier under this placement id.
        adManager.bannerViews.put(placementCode, bannerView);
    }

    @Override
    public void onBannerFailed(AdError adError) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onBannerFailed");
        // A load failure is only logged, with no retry and no message to the host.
        SoldaVioHelper.logError("TopOn SDK 横幅广告预加载失败：" + adError.getFullErrorInfo());
    }

    @Override
    public void onBannerClicked(ATAdInfo entity) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onBannerClicked");
        if (adManager.bannerListener != null) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.BANNER_AD, AdManager.configToCode(adManager, placementCode), null);
            adManager.bannerListener.onBannerAdClicked(infoModel);
        }

    }

    @Override
    public void onBannerShow(ATAdInfo entity) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onBannerShow");
        if (adManager.bannerListener != null) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.BANNER_AD, AdManager.configToCode(adManager, placementCode), null);
            adManager.bannerListener.onBannerAdShow(infoModel);
        }

    }

    @Override
    public void onBannerClose(ATAdInfo entity) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onBannerClose");
        // The network type is read through the stored Activity, while the new view below is built
        // with the stored Context.
        if (SystemUtils.getNetworkType(adManager.activity).equals("WIFI")) {
            ATBannerView newBannerView = new ATBannerView(adManager.context);
            // placementCode holds the config id, the same id the banner was first preloaded with.
            newBannerView.setPlacementId(placementCode);
            newBannerView.loadAd();
            // The listener chain continues: the replacement's own close can preload yet another
            // banner.
            newBannerView.setBannerAdListener(new BannerListener(adManager, placementCode, newBannerView));
        }
        if (adManager.bannerListener != null) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.BANNER_AD, AdManager.configToCode(adManager, placementCode), null);
            adManager.bannerListener.onBannerAdClose(infoModel);
        }
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo entity) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onBannerAutoRefreshed");
        if (adManager.bannerListener != null) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.BANNER_AD, AdManager.configToCode(adManager, placementCode), null);
            adManager.bannerListener.onBannerAdAutoRefreshed(infoModel);
        }

    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        SoldaVioHelper.logDebug("TopOn SDK preload ad call onBannerAutoRefreshFail");
        if (adManager.bannerListener != null) {
            // Auto-refresh failure reaches the host without an error message or error details.
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.BANNER_AD, AdManager.configToCode(adManager, placementCode), null);
            adManager.bannerListener.onBannerAdAutoRefreshFail(infoModel);
        }

    }

}
