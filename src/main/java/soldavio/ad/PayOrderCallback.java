/*
 * Receives the result of the order request sent by PayUrlClient and decides what happens next. On
 * success it switches to PaymentWebFragment with the returned payment URL. On failure, or when the
 * URL is empty, it closes the checkout activity and reports to the game through the shared pay
 * listener. Both paths first cancel the progress dialog opened for the order. The fragment
 * supplies the activity and payModel, whose order and product ids go into each failure report.
 */
package soldavio.ad;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkPayCallBackModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayOrderResponseModel;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioRealNameActivity;
import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.HttpResultCallback;

public class PayOrderCallback implements HttpResultCallback {
    /**
     * Checkout fragment that placed the order; its activity is closed on failure, and it performs
     * the switch on success.
     */
    public final PayCenterFragment fragment;
    public final SoldaVioCustomProgressDialog progressDialog;

    public PayOrderCallback(PayCenterFragment fragment, SoldaVioCustomProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFail(int code, String message) {
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        // Codes 8002 to 8007 show the server message in a tips dialog and wait for the user to
        // confirm; any other code closes at once and shows a toast.
        if (code == 8002 || code == 8003 || code == 8004 || code == 8005
                || code == 8006 || code == 8007) {
            SoldaVioCustomTipsDialog dialog = new SoldaVioCustomTipsDialog(fragment.activity);
            dialog.content = message;
            dialog.show();
            dialog.listener = new SoldaVioCustomTipsDialog.TipsButtonListener() {
                @Override
                public void onSureButtonClick(View v) {
                    // 8002 also opens SoldaVioRealNameActivity with isPay set to true.
                    if (code == 8002) {
                        // The real-name screen is started from the activity held by the SDK
                        // instance, because the checkout activity is finishing;
                        // overridePendingTransition(0, 0) turns off the switch animation.
                        fragment.getActivity().finish();
                        Intent intent = new Intent(fragment.activity, SoldaVioRealNameActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isPay", true);
                        intent.putExtras(bundle);
                        OKJOYSDK.getInstance().getmActivity().startActivity(intent);
                        OKJOYSDK.getInstance().getmActivity().overridePendingTransition(0, 0);
                    } else {
                        fragment.getActivity().finish();
                    }
                }

                @Override
                public void onCancelButtonClick(View v) {

                }
            };
        } else {
            fragment.getActivity().finish();
            Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
        }


        //下单失败回调
        if (SoldaVioSdkCallBackManager.payListener != null) {
            // This runs for every failure code right away, even while the tips dialog is still
            // waiting for the user.
            SoldaVioSdkPayCallBackModel payCallBackModel = new SoldaVioSdkPayCallBackModel(fragment.payModel.getOrderId()
                    , fragment.payModel.getProductId(), message);
            SoldaVioSdkCallBackManager.payListener.onFailure(payCallBackModel);
        }

    }

    @Override
    public void onSuccess(Object result) {

        // The cast relies on PayOrderResponseHandler passing an SoldaVioPayOrderResponseModel.
        SoldaVioPayOrderResponseModel model = (SoldaVioPayOrderResponseModel)result;

        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        // A success reply without a payment URL is treated as a failed order: the activity closes,
        // a toast shows, and the listener gets the same text.
        if(TextUtils.isEmpty(model.data.getUrl())) {
            fragment.activity.finish();
            Toast.makeText(fragment.activity, "支付链接为空", Toast.LENGTH_SHORT).show();

            //下单失败回调
            if(SoldaVioSdkCallBackManager.payListener!=null){
                SoldaVioSdkPayCallBackModel payCallBackModel = new SoldaVioSdkPayCallBackModel(fragment.payModel.getOrderId()
                        , fragment.payModel.getProductId(), "支付链接为空");
                SoldaVioSdkCallBackManager.payListener.onFailure(payCallBackModel);
            }

        } else {

            // This local variable shadows the field, so this.fragment is used below for the
            // checkout fragment.
            PaymentWebFragment fragment = new PaymentWebFragment();
            fragment.payModel = this.fragment.payModel;
            fragment.payOrderResponse = model;
            this.fragment.switchFragment(fragment, true);

        }

    }
}
