package soldavio.ad;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.soldavio.okjoysdk.pay.model.SoldaVioVerifyOrderModel;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.util.SoldaVioHelper;

public class PaymentPageClient extends WebViewClient {
    public final PaymentWebFragment fragment;
    public final SoldaVioCustomProgressDialog progressDialog;
    /**
     * User captured when the payment page started; its id goes into the saved verify record.
     */
    public final SoldaVioUserModel userModel;

    public PaymentPageClient(PaymentWebFragment fragment, SoldaVioCustomProgressDialog progressDialog, SoldaVioUserModel userModel) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.userModel = userModel;
    }

    /**
     * 网页开始加载时触发
     *
     * @param view webView
     * @param url 链接地址
     * @param favicon 图标
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * 网页加载完成后触发
     *
     * @param view webView
     * @param url 链接地址
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

    }

    /**
     * 网页加载失败时触发，提示错误并关闭支付界面
     *
     * @param view webView
     * @param request request
     * @param error error
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only a main-frame failure closes the payment screen; failed sub-resources are ignored so
        // the page can keep working.
        if (!request.isForMainFrame()) {
            return;
        }

        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        String description = error.getDescription().toString();
        Toast.makeText(fragment.activity, description, Toast.LENGTH_SHORT).show();
        SoldaVioHelper.logDebug(description);
        fragment.errorMessage = description;
        // finishPayment then takes its branch from paid as it stands, with the error text as the
        // failure message.
        fragment.finishPayment();
    }

    /**
     * 拦截页面跳转，处理支付应用和支付结果的 scheme
     *
     * @param view webView
     * @param url 链接地址
     * @return true 表示已处理该链接，WebView 不再加载
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        SoldaVioHelper.logDebug("url == " + url);

        // Every intercepted navigation cancels the loading dialog, including ones handed back to
        // the WebView.
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        if(url.startsWith("weixin://") ||
                url.startsWith("alipays://")) {

            // paid is set true before the launch so the finally block can tell whether it worked;
            // the catch resets it when startActivity throws, e.g. when no app handles the scheme.
            PaymentWebFragment.markPaid(fragment, true);
            try {
                PaymentWebFragment.markPaid(fragment, true);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
            } catch (Exception e) {
                PaymentWebFragment.markPaid(fragment, false);
                // 进入页面报错监听
                e.printStackTrace();

                // The fixed text for each scheme replaces the exception message; finishPayment
                // later shows it in a toast and reports it.
                String errorMessage = e.getMessage();
                if(url.startsWith("weixin://")) {
                    errorMessage = "未安装微信";
                } else if(url.startsWith("alipays://")) {
                    errorMessage = "未安装支付宝";
                }

                fragment.errorMessage = errorMessage;
                SoldaVioHelper.logDebug(errorMessage);
            } finally {

                // Runs after either path: on launch the order is saved with duration 0 and the
                // screen stays open for the result link; on failure the flow closes with the
                // stored error.
                if (fragment.paid) {
                    SoldaVioHelper.logDebug("调起支付界面，保存订单信息");
                    SoldaVioVerifyOrderModel verifyOrderModel = new SoldaVioVerifyOrderModel();
                    verifyOrderModel.setUserId(userModel.getUserId());
                    verifyOrderModel.setSdkOrderId(fragment.payOrderResponse.data.getCno());
                    verifyOrderModel.setGameOrderId(fragment.payModel.getOrderId());
                    verifyOrderModel.setProductId(fragment.payModel.getProductId());
                    verifyOrderModel.setProductName(fragment.payModel.getProductName());
                    // The server price string is parsed as a float, so a non-numeric price throws
                    // NumberFormatException here.
                    verifyOrderModel.setPrice(Float.parseFloat(fragment.payOrderResponse.data.getPrice()));
                    verifyOrderModel.setPayType(fragment.payOrderResponse.data.getPaytype());
                    verifyOrderModel.setDuration(0);
                    SoldaVioHelper.saveVerifyOrder(fragment.activity, verifyOrderModel);
                } else {
                    SoldaVioHelper.logDebug("无法调起支付界面，不保存订单信息");
                    fragment.finishPayment();
                }

            }

            return true;
        } else if(url.startsWith("okgamepayover:") &&
                fragment.payOrderResponse
                        .data
                        .getPaytype()
                        .equals("wxpay")) {
            // 自定义scheme启动

            if(url.replace("okgamepayover:", "").equals("success")) {
                PaymentWebFragment.markPaid(fragment, true);
            } else {
                PaymentWebFragment.markPaid(fragment, false);
                fragment.errorMessage = "调起微信支付失败";
            }

            fragment.finishPayment();

            return true;
        } else if(url.startsWith("okgamepayover:") &&
                fragment.payOrderResponse
                        .data
                        .getPaytype()
                        .equals("alipay")) {

            // For alipay a non-success result leaves paid and errorMessage unchanged, so
            // finishPayment decides from the earlier state, e.g. still true if the app was
            // launched before.
            if(url.replace("okgamepayover:", "").equals("success")) {
                PaymentWebFragment.markPaid(fragment, true);
            }

            fragment.finishPayment();

            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
