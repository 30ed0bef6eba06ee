package com.soldavio.okjoysdk.function.rightAge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.soldavio.okjoysdk.entity.response.SoldaVioGameExtendsResponseModel;
import com.soldavio.okjoysdk.view.dialog.SoldaVioRightAgeTipsDialog;

import soldavio.callback.GameExtendsRequest;
import soldavio.callback.GameExtendsResponseParser;
import soldavio.callback.HttpResultCallback;
import soldavio.data.AppState;
import soldavio.tips.TipsStore;
import soldavio.util.SoldaVioHelper;

public class SoldaVioRightAgeManager {

    /**
     * Reset at the start of each showRightView call and set before the listener runs, so a second
     * confirm tap does not continue again.
     */
    public static boolean hasContinue = false;
    /**
     * Static, so the badge tap handler and the confirm handler read the same dialog instance.
     */
    public static SoldaVioRightAgeTipsDialog tipsDialog;

    public interface RightAgeOnListener{

        public void onContinue();

    }

    public static void showRightView(Activity activity, SoldaVioRightAgeOnListener listener) {
        hasContinue = false;
        // 查询游戏版权信息
        HttpResultCallback<SoldaVioGameExtendsResponseModel> handler = new HttpResultCallback<SoldaVioGameExtendsResponseModel>() {
            @Override
            public void onSuccess(SoldaVioGameExtendsResponseModel data) {
                // 查看返回appid是不是0
                String wxappid = data.data.getWxappid();
                // "0" counts as empty, and the existing AppState value is kept. For example, a
                // wxappid of "0" leaves AppState.wxAppId unchanged.
                if(!TextUtils.isEmpty(wxappid) && !wxappid.equals("0")){
                    AppState.wxAppId=wxappid;
                }
                String qqappid = data.data.getQqappid();
                if(!TextUtils.isEmpty(qqappid) && !qqappid.equals("0")){
                    AppState.qqAppId = qqappid;
                }
                String taptapclientid = data.data.getTaptapclientid();
                if(!TextUtils.isEmpty(taptapclientid) && !taptapclientid.equals("0")){
                    AppState.tapClientId = taptapclientid;
                }
                String taptapclienttoken = data.data.getTaptapclienttoken();
                if(!TextUtils.isEmpty(taptapclienttoken) && !taptapclienttoken.equals("0")){
                    AppState.tapClientSecret = taptapclienttoken;
                }
                // 获取是否有版权 1表示有
                String iscopyright = data.data.getIscopyright();
                // 年龄类型 0表示无 1表示8+ 2表示12+ 3表示16+
                String agetype = data.data.getAgetype();
                // 有版权并且年龄不为0
                if(iscopyright.equals("1") && !agetype.equals("0")){
                    // Set to true here and to false in the else branch, so each successful reply
                    // sets the flag.
                    AppState.rightAgeEnabled = true;
                    /**
                     * 初始化浮标
                     * 展示浮标
                     * 替换图片
                     * 添加点击事件
                     * */
                    String ageResName = "";
                    // For example, agetype "2" picks the twelve-plus drawable and "3" the
                    // sixteen-plus one; "1" or any other non-zero value falls to eight-plus.
                    if (agetype.equals("2")) {
                        ageResName = "joy_age_twelve_plus";
                    } else if (agetype.equals("3")) {
                        ageResName = "joy_age_sixteen_plus";
                    }else{
                        ageResName = "joy_age_eight_plus";
                    }
                    // show acts only once the service connection has delivered mService. If the
                    // badge view exists after that, its drawable and tap handler are replaced.
                    SoldaVioAgeFloatManager.getInstance().show();
                    if (SoldaVioAgeFloatViewService.getAgeFloatWindowView() != null) {
                        SoldaVioAgeFloatManager.getInstance().getmService();
                        SoldaVioAgeFloatViewService.getAgeFloatWindowView().setImageResName(ageResName);

                        SoldaVioAgeFloatManager.getInstance().getmService();
                        SoldaVioAgeFloatViewService.getAgeFloatWindowView().setOnListener(new SoldaVioAgeFloatWindowView.SoldaVioAgeFloatWindowViewOnListener() {
                            @Override
                            public void onClick() {
                                if (!tipsDialog.isShowing()) {
                                    tipsDialog.show();
                                }
                            }
                        });
                    }


                    /**
                     * 弹窗dialog
                     * */
                    tipsDialog = new SoldaVioRightAgeTipsDialog(activity);
                    // Text from TipsStore comes first; the built-in notice is used only when that
                    // lookup returns empty.
                    tipsDialog.content = TipsStore.getContent("login_before_minor_policy");
                    if (TextUtils.isEmpty(tipsDialog.content)) {
                        tipsDialog.content = ("如果您是未成年人，请在家长监督下填写自己真实的身份证信息，根据国家新闻出版署发布的《关于防止未成年人沉迷网络游戏的通知》，对您有以下限制： \n" +
                                "【游戏登录】\n" +
                                "1.每日22时至次日8时，不能登录游戏。 \n" +
                                "2.法定节假日每日累计不得超过3小时，其他时间每日累计不得超过1.5小时。\n" +
                                "【游戏充值 】 \n" +
                                "1.未满8周岁的用户不得提供游戏充值服务。 \n" +
                                "2.8周岁以上未满16周岁的用户，单次充值金额不得超过50元人民币，每月充值金额累计不得超过200元人民币。\n" +
                                "3.16周岁以上未满18周岁的用户，单次充值金额不得超过100元人民币，每月充值金额累计不得超过400元人民币。");
                    }
                    // The dialog is shown before its listener is assigned; the listener only
                    // matters when a button is clicked.
                    tipsDialog.show();
                    tipsDialog.listener= new SoldaVioRightAgeTipsDialog.TipsButtonListener() {
                        @Override
                        public void onSureButtonClick(View view) {
                            // Agreeing removes the badge and stops its service. Without agreement
                            // the badge stays, but the flow still continues.
                            if (tipsDialog.agreed) {
                                closeFloatView();
                            }
                            // 跳转到正常流程
                            if (!hasContinue) {
                                hasContinue = true;
                                if (null != listener) {
                                    listener.onContinue();
                                }
                            }
                        }

                        // Cancel does nothing, so the flow stays blocked until confirm is pressed.
                        public void onCancelButtonClick(View view) {

                        }
                    };
                }else{
                    AppState.rightAgeEnabled = false;
                    // 跳转到正常流程
                    if(null != listener){
                        listener.onContinue();
                    }
                }
            }


            @Override
            public void onFail(int errorCode, String response) {
                // 跳转到正常流程
                if(null != listener){
                    // On failure the age check is skipped and AppState is left unchanged.
                    listener.onContinue();
                }
            }
        };
        // 发起查询请求
        GameExtendsRequest request = new GameExtendsRequest(activity);
        GameExtendsResponseParser parser = new GameExtendsResponseParser(handler);
        // The request params come from the activity, and the parser turns the reply into the model
        // passed to onSuccess or onFail.
        SoldaVioHelper.postRequest("https://sdk.gamesdk.example/common/?ct=system&ac=gameExtends", request.getRequestParams(), parser);
    }

    public static void closeFloatView() {
        // Goes through the manager so the view is removed and the service is stopped and unbound
        // together.
        SoldaVioAgeFloatManager.getInstance().hide();
    }

    public interface SoldaVioRightAgeOnListener {
        public void onContinue();
    }

}
