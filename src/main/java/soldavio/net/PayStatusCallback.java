/*
 * Handles the result of a pay-status query for one order and ends the payment flow. Status "2"
 * counts as paid: the shared progress dialog closes, the order's verify record is deleted, the
 * price goes to the ad tracker and the pay listener hears of success. Any other status, or a
 * failed query, is retried once: with duration 0, another query is posted after 5000 ms with
 * duration set to 30, so a later result for the same order object takes the final branch. That
 * branch saves the duration, closes the dialog and reports failure.
 */
package soldavio.net;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkPayCallBackModel;
import com.soldavio.okjoysdk.app.SoldaVioSdkApplication;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayStatusResponseModel;
import com.soldavio.okjoysdk.pay.model.SoldaVioVerifyOrderModel;

import soldavio.action.ActionTracker;
import soldavio.callback.HttpResultCallback;
import soldavio.database.OrderVerifyDbManager;
import soldavio.util.SoldaVioHelper;

public final class PayStatusCallback implements HttpResultCallback {

    public final Context context;
    /**
     * The order under check; its duration doubles as the retry marker, 0 before the retry and 30
     * after it.
     */
    public final SoldaVioVerifyOrderModel verifyOrder;

    public PayStatusCallback(Context context, SoldaVioVerifyOrderModel verifyOrder) {
        this.context = context;
        this.verifyOrder = verifyOrder;
    }

    @Override
    public void onSuccess(Object obj) {
        // The query must deliver a SoldaVioPayStatusResponseModel; the cast fails for any other
        // type.
        SoldaVioPayStatusResponseModel responseModel = (SoldaVioPayStatusResponseModel) obj;
        // Only the exact string "2" means paid; data and its status must be non-null.
        if (responseModel.data.getStatus().equals("2")) {
            SoldaVioHelper.logDebug("支付状态：已支付");
            // The dialog is static shared state, so it is also nulled to let later code see that
            // none is showing.
            if (SoldaVioHelper.progressDialog != null && SoldaVioHelper.progressDialog.isShowing()) {
                SoldaVioHelper.progressDialog.cancel();
                SoldaVioHelper.progressDialog = null;
            }

            // 删除已完成订单的校验记录
            String sdkOrderId = verifyOrder.getSdkOrderId();
            SQLiteDatabase database = OrderVerifyDbManager.getInstance(context).database;
            // The delete commits only if it returns normally; on an exception
            // setTransactionSuccessful is skipped, and endTransaction rolls back.
            database.beginTransaction();
            try {
                database.delete("order_verify_record", "sdkOrderId = ?", new String[]{sdkOrderId});
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
            ActionTracker commonAdApi = SoldaVioSdkApplication.commonAdApi;
            if (commonAdApi != null) {
                // The trackers parse whole yuan with Integer.parseInt, e.g. 6.0f goes out as "6".
                float money = verifyOrder.getPrice();

                // The cast truncates, so a price of 6.9f is reported as "6".
                commonAdApi.payEvent(Integer.toString((int) money));
            }

            // The listener gets back the game's own order id and product id along with the
            // message.
            if (SoldaVioSdkCallBackManager.payListener != null) {
                SoldaVioSdkPayCallBackModel payCallBackModel = new SoldaVioSdkPayCallBackModel(
                        verifyOrder.getGameOrderId(),
                        verifyOrder.getProductId(),
                        "支付成功"
                );
                SoldaVioSdkCallBackManager.payListener.onSuccess(payCallBackModel);
            }
        } else {
            SoldaVioHelper.logDebug("支付状态：未支付");
            // First not-paid result: a retry is posted on the main looper instead of failing at
            // once.
            if (verifyOrder.getDuration() == 0) {
                Handler handler = new Handler(Looper.getMainLooper());
                // The task reads context and verifyOrder from this callback when it runs.
                PayStatusRetryTask task = new PayStatusRetryTask(this);
                handler.postDelayed(task, 5000);
            } else {
                SoldaVioHelper.logDebug("两次查询结果：用户未支付");
                // Final not-paid result: the order's duration is stored through the helper before
                // the game is told.
                SoldaVioHelper.updateOrderDuration(context, this.verifyOrder.getSdkOrderId(),
                        this.verifyOrder.getDuration());
                if (SoldaVioHelper.progressDialog != null && SoldaVioHelper.progressDialog.isShowing()) {
                    SoldaVioHelper.progressDialog.cancel();
                    SoldaVioHelper.progressDialog = null;
                }

                if (SoldaVioSdkCallBackManager.payListener != null) {
                    SoldaVioSdkPayCallBackModel payCallBackModel = new SoldaVioSdkPayCallBackModel(
                            verifyOrder.getGameOrderId(),
                            verifyOrder.getProductId(),
                            "用户未支付");
                    SoldaVioSdkCallBackManager.payListener.onFailure(payCallBackModel);
                }
            }
        }
    }

    @Override
    public void onFail(int code, String message) {
        String msg = "支付状态获取出错：" + message;
        SoldaVioHelper.logDebug(msg);
        // Same two-step rule as the not-paid branch: the first failure schedules one retry, here
        // through an inline Runnable that does what PayStatusRetryTask does.
        if (this.verifyOrder.getDuration() == 0) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    verifyOrder.setDuration(30);
                    SoldaVioHelper.queryOrderStatus(context,
                            verifyOrder);
                }
            }, 5000);
        } else {
            SoldaVioHelper.logDebug("再次查询订单状态出错");
            SoldaVioHelper.updateOrderDuration(this.context,
                    this.verifyOrder.getSdkOrderId(), this.verifyOrder.getDuration());

            if (SoldaVioHelper.progressDialog != null && SoldaVioHelper.progressDialog.isShowing()) {
                SoldaVioHelper.progressDialog.cancel();
                SoldaVioHelper.progressDialog = null;
            }
            if (SoldaVioSdkCallBackManager.payListener != null) {
                // The prefixed error text built above becomes the failure message the game
                // receives.
                SoldaVioSdkPayCallBackModel payCallBackModel = new SoldaVioSdkPayCallBackModel(
                        verifyOrder.getGameOrderId(),
                        verifyOrder.getProductId(),
                        msg);
                SoldaVioSdkCallBackManager.payListener.onFailure(payCallBackModel);
            }
        }
    }
}
