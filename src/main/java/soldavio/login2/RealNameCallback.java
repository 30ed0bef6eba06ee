/*
 * Handles the reply to a real-name verification request. A state of "1" means success: name, ID
 * number, age and adult flag are stored on the user and the user is saved. The flow then ends in
 * one of four ways, depending on whether the fragment is in the login flow and whether
 * AppState.showRealNameTips is set. With tips on, a dialog whose listener finishes the work shows
 * the result; with tips off the work is done here. Any other state, or a failed request, shows the
 * message in a dialog whose buttons do nothing.
 */
package soldavio.login2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkRealNameCallBackModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioRealNameResponseModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.data.AppState;
import soldavio.util.SoldaVioHelper;

public class RealNameCallback implements HttpResultCallback {

    public final RealNameFragment fragment;
    public final SoldaVioUserModel user;
    /**
     * realName and idCard are the submitted values, and they are copied onto the user only after
     * the server accepts them.
     */
    public final String realName, idCard;

    public RealNameCallback(RealNameFragment fragment, SoldaVioUserModel user, String realName, String idCard) {
        this.fragment = fragment;
        this.user = user;
        this.realName = realName;
        this.idCard = idCard;
    }

    @Override
    public void onSuccess(Object result) {


        SoldaVioRealNameResponseModel responseModel = (SoldaVioRealNameResponseModel)result;

        String message = responseModel.getMsg();
        // Example: state "1" with an empty msg shows the default success text; any other state,
        // such as "0", takes the failure branch.
        if(responseModel.data.getState().equals("1")){

            if(TextUtils.isEmpty(message)){
                message = "实名认证成功";
            }

            user.setReal(true);
            user.setRealName(realName);
            user.setIdCard(idCard);
            user.setAge(responseModel.data.getAge());
            boolean isAdult = false;
            // Only an adult value of exactly 1 marks the user as adult; 0 or any other number
            // leaves the flag false.
            if(responseModel.data.getAdult() == 1){
                isAdult = true;
            }
            user.setAdult(isAdult);

            // The user is saved before any branch, so every success path, including those that
            // stop at a dialog, has already stored the verified data.
            SoldaVioCurrentUserManager.saveUser(fragment.activity, user);

            // 登录流程中认证
            if(fragment.isLoginFlow){

                // With tips on, SoldaVioHelper.currentUser is set and the sure button of the dialog
                // finishes the flow. The return skips the success toast.
                if(AppState.showRealNameTips){
                    SoldaVioHelper.currentUser = user;

                    SoldaVioCustomTipsDialog tipsDialog = new SoldaVioCustomTipsDialog(fragment.activity);
                    tipsDialog.content = message;
                    tipsDialog.show();
                    tipsDialog.listener = new RealNameExitListener(RealNameCallback.this);
                    return;
                }else {
                    // Without tips the login flow ends here: the activity closes and the static
                    // RealNameFragment listener receives the user, the same steps
                    // RealNameExitListener runs on its sure button.
                    fragment.activity.finish();
                    if(RealNameFragment.listener != null){
                        RealNameFragment.listener.onVerified(user);
                    }
                }

            }else {
                if(AppState.showRealNameTips){

                    SoldaVioHelper.currentUser = user;

                    SoldaVioCustomTipsDialog tipsDialog = new SoldaVioCustomTipsDialog(fragment.activity);
                    tipsDialog.content = message;
                    tipsDialog.show();
                    tipsDialog.listener = new RealNameConfirmListener(RealNameCallback.this);
                    return;
                }else {

                    // 支付流程认证
                    if(fragment.isPayFlow){
                        fragment.activity.finish();
                    }else {
                        fragment.goBack();
                    }


                    // SDK回调实名结果
                    int age = 0;
                    // Age defaults to 0 when the user has none; a stored "17" reports 17, and text
                    // that is not a number makes parseInt throw.
                    if (!TextUtils.isEmpty(user.getAge())) {
                        age = Integer.parseInt(user.getAge());
                    }
                    SoldaVioSdkRealNameCallBackModel callBackModel = new SoldaVioSdkRealNameCallBackModel(true,user.isAdult(), age);
                    if(SoldaVioSdkCallBackManager.realNameListener != null){
                        SoldaVioSdkCallBackManager.realNameListener.onSuccess(callBackModel);
                    }
                }
            }
            Toast.makeText(fragment.activity, "实名认证成功", Toast.LENGTH_SHORT).show();
        }else {

            if(TextUtils.isEmpty(message)){
                message = "实名认证失败";
            }

            SoldaVioHelper.logDebug(message);

            // The failure dialog shows the server message or the default failure text;
            // EmptyRealNameTipsListener adds no action to its buttons.
            SoldaVioCustomTipsDialog tipsDialog = new SoldaVioCustomTipsDialog(fragment.activity);
            tipsDialog.content = message;
            tipsDialog.show();
            tipsDialog.listener = new EmptyRealNameTipsListener(this);
        }
    }

    @Override
    public void onFail(int code, String message) {

        SoldaVioHelper.logDebug("实名认证失败："+message);

        SoldaVioCustomTipsDialog tipsDialog = new SoldaVioCustomTipsDialog(fragment.activity);
        tipsDialog.content = message;
        tipsDialog.show();
        tipsDialog.listener = new SoldaVioCustomTipsDialog.TipsButtonListener() {
            @Override
            public void onCancelButtonClick(View view) {

            }

            @Override
            public void onSureButtonClick(View view) {

            }
        };
    }
}
