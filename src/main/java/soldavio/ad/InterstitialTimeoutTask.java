/*
 * Runs when loading an ad at play time takes too long. It calls AdManager.setAdLoading with true
 * for the loader, closes the progress dialog if it is still open, and reports
 * onInterstitialAdPlayFailed with a load-timeout message.
 */
package soldavio.ad;

import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;
import soldavio.util.SoldaVioHelper;

/**
 * 播放插屏广告加载广告超时任务
 */
public class InterstitialTimeoutTask implements Runnable {

    public final AdManager loader;
    public final SoldaVioCustomProgressDialog progressDialog;
    public final SoldaVioSdkInterstitialAdListener listener;
    public final String adUnitId;

    public InterstitialTimeoutTask(AdManager loader, SoldaVioCustomProgressDialog progressDialog, SoldaVioSdkInterstitialAdListener listener, String adUnitId) {
        this.loader = loader;
        this.progressDialog = progressDialog;
        this.listener = listener;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        AdManager.setAdLoading(loader, true);
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        SoldaVioHelper.logDebug("TopOn SDK 插屏广告 播放时加载广告超时");
        // With a null listener the timeout is only logged.
        if (listener != null) {
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD, AdManager.configToCode(loader, adUnitId), "广告加载超时");
            listener.onInterstitialAdPlayFailed(adInfoModel);
        }
    }
}
