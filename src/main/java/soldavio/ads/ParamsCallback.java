/*
 * Handles the result of the ad parameter request. On failure it marks the manager not ready and
 * stores the error text. On success it reads the app id, app key and a JSON placement list,
 * initializes the ad SDK with the target's Context, marks the manager ready and stores the
 * placements. On Wi-Fi it then preloads each placement by its part: "1" reward, "2" interstitial
 * and "3" banner. Both paths reach the manager by casting the target to InitContext and do nothing
 * when the target is null. TipsClickListener finishes the host activity when confirmed, and for
 * code 8002 also opens the real-name screen.
 */
package soldavio.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.google.gson.Gson;
import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.entity.response.SoldaVioAdvParamsResponseModel;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdvParamsModel;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdvPlacementModel;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioRealNameActivity;
import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

import java.util.ArrayList;
import java.util.List;

import soldavio.callback.HttpResultCallback;
import soldavio.util.SoldaVioHelper;
import soldavio.util2.SystemUtils;

// 广告参数请求的回调
public final class ParamsCallback implements HttpResultCallback {
    public final InitTarget target;

    public ParamsCallback(InitTarget target) {
        this.target =target;
    }

    @Override
    public void onFail(int code, String errMsg) {
        SoldaVioHelper.logDebug(errMsg);
        if (target != null) {
            // The manager is marked not ready before the failure text is recorded.
            AdManager.setInitialized(((InitContext)target).adManager, false);
            ((InitContext)target).adManager.statusMessage = errMsg;
        }
    }

    @Override
    public void onSuccess(Object result) {
        // result must be an SoldaVioAdvParamsResponseModel, and data.getList() is a JSON array of
        // placements.
        SoldaVioAdvParamsResponseModel paramsResponseModel = (SoldaVioAdvParamsResponseModel) result;
        // A raw JSON string that is parsed into placement models below.
        String placementListJson = paramsResponseModel.data.getList();
        // 处理广告配置
        SoldaVioAdvParamsModel advParamsModel = new SoldaVioAdvParamsModel();
        advParamsModel.setAppId(paramsResponseModel.data.getApp_id());
        advParamsModel.setAppKey(paramsResponseModel.data.getApp_key());
        List<SoldaVioAdvPlacementModel> placements = new ArrayList<>();
        // PlacementListType keeps the generic element type, so Gson builds placement models rather
        // than plain maps; the empty list created above is replaced by this result.
        placements = new Gson().fromJson(placementListJson, new PlacementListType(this).getType());
        advParamsModel.setAdvPlacementModelList(placements);
        // 初始化MediationSDK
        if (target != null) {
            // Initialization comes before the preload loop below, which creates its ads through
            // the same SDK.
            ATSDK.init(((InitContext)target).context, advParamsModel.getAppId(), advParamsModel.getAppKey());
            // 保存广告对象配置
            AdManager.setInitialized(((InitContext)target).adManager, true);
            ((InitContext)target).adManager.placements = advParamsModel.getAdvPlacementModelList();
            AdManager adManager = ((InitContext)target).adManager;
            Context context = ((InitContext)target).context;
            // WIFI 环境下预加载广告：1 激励，2 插屏，3 横幅
            if (SystemUtils.getNetworkType(context).equals("WIFI")) {
                for (SoldaVioAdvPlacementModel placementModel : adManager.placements) {
                    // Example: a placement with part "1" and config "c1" creates a reward ad for
                    // "c1" whose listener is attached below; a part other than "1", "2" or "3"
                    // matches no branch and is skipped.
                    if (placementModel.getPart().equals("1")) {
                        String config = placementModel.getConfig();
                        ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(adManager.context, config);
                        rewardVideoAd.load();
                        rewardVideoAd.setAdListener(new PreloadRewardListener(adManager, config, rewardVideoAd));
                        continue;
                    }
                    if (placementModel.getPart().equals("2")) {
                        // Interstitials go through loadInterstitial, so the one-shot useActivity
                        // switch applies to them.
                        adManager.loadInterstitial(placementModel.getConfig());
                        continue;
                    }
                    if (placementModel.getPart().equals("3")) {
                        String config = placementModel.getConfig();
                        ATBannerView bannerView = new ATBannerView(adManager.context);
                        bannerView.setPlacementId(config);
                        bannerView.loadAd();
                        // Each banner gets its own listener, which caches the view once it has
                        // loaded.
                        bannerView.setBannerAdListener(new BannerListener(adManager, config, bannerView));
                    }
                }
            }
        }
    }

    public static class TipsClickListener implements SoldaVioCustomTipsDialog.TipsButtonListener {
        public final ParamsCallback owner;
        public final int code;

        public TipsClickListener(ParamsCallback owner, int code) {
            this.owner = owner;
            this.code = code;
        }

        @Override
        public void onCancelButtonClick(View view) {

        }
        @Override
        public void onSureButtonClick(View view) {
            // For 8002 the current activity is finished, then the real-name activity is started
            // with isPay set to true and no transition animation; any other code only finishes the
            // activity.
            if (code == 8002) {
                OKJOYSDK.getInstance().getmActivity().finish();//关闭游戏
                Intent intent = new Intent(OKJOYSDK.getInstance().getmActivity(), SoldaVioRealNameActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPay",true);
                intent.putExtras(bundle);
                OKJOYSDK.getInstance().getmActivity().startActivity(intent);
                // Passing 0 for both animations turns off the switch animation.
                OKJOYSDK.getInstance().getmActivity().overridePendingTransition(0, 0);
            } else {
                OKJOYSDK.getInstance().getmActivity().finish();//关闭游戏
            }
        }
    }
}
