/*
 * Listens to a reward video loaded on demand for playback, while a progress dialog is shown and a
 * timeout runnable waits on a handler. Load success and load failure both first cancel the timeout
 * and close the dialog. After a successful load the ad is shown in the given Activity, unless
 * AdTimeoutTask has set rewardSuppressed or the ad is not ready. After a failed load a play
 * failure is reported. Playback events go to the caller's reward listener with the code from
 * configToCode. On close over Wi-Fi a new reward ad is preloaded with PreloadRewardListener. The
 * nested CountdownListener drives a button's countdown display.
 */
package soldavio.ads;

import android.app.Activity;
import android.os.Handler;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkRewardAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.notch.DefaultNotchHelper;
import soldavio.util.SoldaVioHelper;
import soldavio.util2.SystemUtils;

public class RewardVideoListener implements ATRewardVideoListener {
    public final AdManager adManager;
    /**
     * The handler the timeout was posted to; it is needed to remove that timeout again.
     */
    public final Handler handler;
    public final Runnable timeoutTask;
    public final SoldaVioCustomProgressDialog progressDialog;
    public final ATRewardVideoAd rewardVideoAd;
    /**
     * The Activity the ad is shown in, also used for drawable lookups in CountdownListener.
     */
    public final Activity activity;
    /**
     * May be null, so every relayed event checks it before calling.
     */
    public final SoldaVioSdkRewardAdListener rewardListener;
    public final String placementCode;
    public RewardVideoListener(AdManager adManager,
                        Handler handler,
                        Runnable timeoutTask,
                        SoldaVioCustomProgressDialog progressDialog,
                        ATRewardVideoAd rewardVideoAd,
                        Activity activity,
                        SoldaVioSdkRewardAdListener rewardListener,
                        String placementCode) {
        this.adManager = adManager;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.progressDialog = progressDialog;
        this.rewardVideoAd = rewardVideoAd;
        this.activity = activity;
        this.rewardListener = rewardListener;
        this.placementCode = placementCode;
    }

    @Override
    public void onRewardedVideoAdLoaded() {

        SoldaVioHelper.logDebug("TopOn SDK reload ad call onRewardedVideoAdLoaded");
        SoldaVioHelper.logDebug("TopOn SDK 激励广告重加载成功");
        // Once the timeout is removed here it no longer runs, so no timeout failure is reported
        // after the ad has loaded.
        handler.removeCallbacks(timeoutTask);
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // 加载已超时则不再播放
        if (!adManager.rewardSuppressed && rewardVideoAd.isAdReady()) {
            rewardVideoAd.show(activity);
        }
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onReward");
        if (rewardListener != null) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(adManager, placementCode), null);
            rewardListener.onReward(infoModel);
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onRewardedVideoAdFailed");
        // The timeout is cancelled here too, so a load failure is not followed by a second,
        // timeout failure report.
        handler.removeCallbacks(timeoutTask);
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        SoldaVioHelper.logError("TopOn SDK 激励广告播放时加载失败：" + adError.getFullErrorInfo());
        if (rewardListener != null) {
            // The message "广告加载失败" marks a load failure, while onRewardedVideoAdPlayFailed sends
            // "广告播放失败", so the host can tell the two apart.
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(adManager, placementCode), "广告加载失败");
            rewardListener.onRewardedAdPlayFailed(infoModel);
        }

    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onRewardedVideoAdPlayStart");
        if (rewardListener != null) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(adManager, placementCode), null);
            rewardListener.onRewardedAdPlayStart(infoModel);
        }
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onRewardedVideoAdPlayEnd");
        if (rewardListener != null) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(adManager, placementCode), null);
            rewardListener.onRewardedAdPlayEnd(infoModel);
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onRewardedVideoAdPlayFailed");
        SoldaVioHelper.logError("TopOn SDK 激励广告播放失败：" + adError.getFullErrorInfo());
        if (rewardListener != null) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(adManager, placementCode), "广告播放失败");
            rewardListener.onRewardedAdPlayFailed(infoModel);
        }
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onRewardedVideoAdPlayClicked");
        if (rewardListener != null) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(adManager, placementCode), null);
            rewardListener.onRewardedAdPlayClicked(infoModel);
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        SoldaVioHelper.logDebug("TopOn SDK reload ad call onRewardedVideoAdClosed");
        // As with the other ad types, a replacement is preloaded only on Wi-Fi, checked through
        // the stored Activity.
        if (SystemUtils.getNetworkType(adManager.activity).equals("WIFI")) {
            ATRewardVideoAd newRewardVideoAd = new ATRewardVideoAd(adManager.context, placementCode);
            newRewardVideoAd.load();
            // The replacement gets PreloadRewardListener instead of this class, which would show
            // it as soon as it loads.
            newRewardVideoAd.setAdListener(new PreloadRewardListener(adManager, placementCode, newRewardVideoAd));
        }
        if (rewardListener != null) {
            SoldaVioAdInfoModel infoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD, AdManager.configToCode(adManager, placementCode), null);
            rewardListener.onRewardedAdClosed(infoModel);
        }

    }

    /**
     * Updates getCodeButton on each countdown callback. The button must be assigned before the
     * first callback, and updates are skipped when the owner has no Activity.
     */
    public static class CountdownListener implements DefaultNotchHelper.CountdownListener {
        public final RewardVideoListener owner;
        public android.widget.Button getCodeButton;

        public CountdownListener(RewardVideoListener owner) {
            this.owner = owner;
        }

        @Override
        public void onFinish() {
            if (owner.activity != null) {
                // When the countdown finishes, the button returns to its normal drawable, clears
                // its text and is enabled again.
                getCodeButton.setBackgroundResource(SoldaVioHelper.getDrawableId(owner.activity, "joy_btn_get_code"));
                getCodeButton.setText("");
                getCodeButton.setEnabled(true);
            }
        }

        @Override
        public void onTick(int seconds) {
            if (owner.activity != null) {
                getCodeButton.setBackgroundResource(SoldaVioHelper.getDrawableId(owner.activity, "joy_btn_get_code_border"));
                getCodeButton.setEnabled(false);
                // Each tick disables the button and shows the seconds left; for example, a tick of
                // 5 shows "5" on the border drawable.
                getCodeButton.setText("" + seconds);
            }
        }
    }
}
