/*
 * Hosts the payment page returned by the order request and ends the payment flow. payModel and
 * payOrderResponse must be set before onStart, which loads the payment URL once per WebView and
 * attaches PaymentPageClient. That client, or the close button, ends the flow through
 * finishPayment. finishPayment closes the activity; if paid is set it rebuilds the saved order
 * record from the local database and asks for its status, and otherwise it shows errorMessage, or
 * a default, and reports failure to the game's pay listener.
 */
package soldavio.ad;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkPayModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkPayCallBackModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioPayOrderResponseModel;
import com.soldavio.okjoysdk.pay.model.SoldaVioVerifyOrderModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.activity.BaseFragment;
import soldavio.database.OrderVerifyDbManager;
import soldavio.util.SoldaVioHelper;

public class PaymentWebFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Failure text shown and reported when the flow ends unpaid; PaymentPageClient sets it, and an
     * empty value falls back to a default.
     */
    public String errorMessage;
    public SoldaVioSdkPayModel payModel;
    public SoldaVioPayOrderResponseModel payOrderResponse;
    /**
     * Set through markPaid when an outside pay app launches or the page reports success; it picks
     * the branch in finishPayment.
     */
    public boolean paid = false;

    public View rootView;
    public Button closeButton;
    public WebView webView;
    /**
     * Remembers which WebView was already loaded, so a later onStart, e.g. on return from the pay
     * app, does not reload the page; a new view from onCreateView differs and loads again.
     */
    private WebView loadedWebView;

    /**
     * Static setter that returns the value it stored; PaymentPageClient uses it to update paid.
     */
    public static boolean markPaid(PaymentWebFragment fragment, boolean paid) {
        fragment.paid = paid;
        return paid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoldaVioHelper.logDebug("SoldaVioPaymentWebFragment onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(SoldaVioHelper.getLayoutId(this.getActivity(), "joy_fragment_payment_layout"), container, false);

        closeButton = rootView.findViewById(SoldaVioHelper.getIdId(this.getActivity(), "closeButton"));
        closeButton.setOnClickListener(this);

        webView = rootView.findViewById(SoldaVioHelper.getIdId(this.getActivity(), "webView"));
        // Starts the page at 100 percent scale.
        webView.setInitialScale(100);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置webview推荐使用的窗口，使html界面自适应屏幕
        settings.setUseWideViewPort(true);
        //设置webview支持缩放
        settings.setSupportZoom(true);
        //将内容排列为单列
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩小内容以适应屏幕宽度
        settings.setLoadWithOverviewMode(true);

        SoldaVioHelper.logDebug("SoldaVioPaymentWebFragment onCreateView");
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        SoldaVioHelper.logDebug("SoldaVioPaymentWebFragment onStart");
        if (webView == loadedWebView) {
            return;
        }
        loadedWebView = webView;

        SoldaVioUserModel userModel = SoldaVioCurrentUserManager.getUser(activity);
        SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(activity);
        progressDialog.message = "加载中...";
        progressDialog.show();

        // The dialog is shown before loading; PaymentPageClient cancels it when the page finishes,
        // on a main-frame error, or on any intercepted link.
        webView.loadUrl(payOrderResponse.data.getUrl());
        webView.setWebViewClient(new PaymentPageClient(this, progressDialog, userModel));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        if(v == closeButton) {
            finishPayment();
        }
    }

    public final void finishPayment() {
        // The activity is finished first, so the status query or failure report runs while it is
        // closing.
        activity.finish();

        if(paid) {
            // 查询一下订单状态
            SoldaVioHelper.logDebug("支付界面关闭前，调起订单状态查询接口");
            String sdkOrderId = payOrderResponse.data.getCno();
            // Reads back the record PaymentPageClient saved, keyed by the server order number cno;
            // the value is bound through the ? placeholder.
            SQLiteDatabase db = OrderVerifyDbManager.getInstance(activity).database;
            String sql = "select * from order_verify_record where sdkOrderId = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{sdkOrderId});
            SoldaVioVerifyOrderModel orderModel = null;
            // Only the first matching row is used; with no row, orderModel stays null and is
            // passed to queryOrderStatus as null.
            if (cursor.moveToFirst()) {
                String userId = cursor.getString(cursor.getColumnIndex("userId"));
                String gameOrderId = cursor.getString(cursor.getColumnIndex("gameOrderId"));
                String productId = cursor.getString(cursor.getColumnIndex("productId"));
                String productName = cursor.getString(cursor.getColumnIndex("productName"));
                float price = cursor.getFloat(cursor.getColumnIndex("price"));
                String payType = cursor.getString(cursor.getColumnIndex("payType"));
                int duration = cursor.getInt(cursor.getColumnIndex("duration"));
                orderModel = new SoldaVioVerifyOrderModel();
                orderModel.setUserId(userId);
                orderModel.setSdkOrderId(sdkOrderId);
                orderModel.setGameOrderId(gameOrderId);
                orderModel.setProductId(productId);
                orderModel.setProductName(productName);
                orderModel.setPrice(price);
                orderModel.setPayType(payType);
                orderModel.setDuration(duration);
            }
            cursor.close();
            // The status query uses the activity held by the SDK instance, since this one is
            // finishing.
            SoldaVioHelper.queryOrderStatus(OKJOYSDK.getInstance().getmActivity(), orderModel);

        } else {
            SoldaVioHelper.logDebug("关闭支付界面，无需查询订单");

            // For example, an alipay result without success leaves errorMessage null, so the
            // default text is shown and reported.
            if(TextUtils.isEmpty(errorMessage)) {
                errorMessage = "支付失败";
            }
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            //支付失败回调
            if(SoldaVioSdkCallBackManager.payListener!=null){
                SoldaVioSdkPayCallBackModel payCallBackModel = new SoldaVioSdkPayCallBackModel(payModel.getOrderId()
                        , payModel.getProductId(), errorMessage);
                SoldaVioSdkCallBackManager.payListener.onFailure(payCallBackModel);
            }

        }

    }
}
