/*
 * Watches navigation in the checkout WebView. It cancels the loading dialog when the page finishes
 * or fails, and catches okgamepay:<type> links that the page uses to choose a payment type. For
 * such a link it gathers the user, product and game role data, posts an order request, and leaves
 * the reply to PayOrderCallback through PayOrderResponseHandler. Other URLs load as usual.
 */
package soldavio.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.callback.PayOrderRequest;
import soldavio.callback.PayOrderResponseHandler;
import soldavio.util.SoldaVioHelper;

public class PayUrlClient extends WebViewClient {
    public final PayCenterFragment fragment;
    public final SoldaVioCustomProgressDialog progressDialog;

    public PayUrlClient(PayCenterFragment fragment, SoldaVioCustomProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    /**
     * 网页开始加载时触发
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
     * @param view webView
     * @param url 链接地址
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Both onPageFinished and onReceivedError can run for one load, so each checks isShowing
        // before cancelling.
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

    }

    /**
     * 网页加载失败时触发
     * @param view webView
     * @param request request
     * @param error error
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        // Unlike PaymentPageClient, this handler does not filter by main frame, and it leaves the
        // checkout page open after showing the error.
        String description = error.getDescription().toString();
        Toast.makeText(fragment.activity, description, Toast.LENGTH_SHORT).show();
        SoldaVioHelper.logDebug(description);
    }

    /**
     * 拦截页面跳转，处理自定义 scheme
     * @param view webView
     * @param url 链接地址
     * @return true 表示已处理该链接，WebView 不再加载
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        SoldaVioHelper.logDebug("url == " + url);

        if(url.startsWith("okgamepay:")) {
            // 自定义schema启动

            String[] urlData = url.split(":");
            // "okgamepay:wxpay" splits into ["okgamepay", "wxpay"], giving payType "wxpay"; a bare
            // "okgamepay:" yields one element because split drops trailing empty strings, so no
            // order is placed.
            if(urlData.length >= 2) {
                String payType = urlData[1];
                SoldaVioHelper.logDebug("支付方式：" + payType);

                // 按所选支付方式下单
                SoldaVioCustomProgressDialog orderDialog = new SoldaVioCustomProgressDialog(fragment.activity);
                orderDialog.message = "下单中...";
                orderDialog.show();
                // Assumes a current user exists, since getUserId is called on the result without a
                // null check.
                SoldaVioUserModel userModel = SoldaVioCurrentUserManager.getUser(fragment.activity);
                Activity activity = fragment.activity;
                String userId = userModel.getUserId();
                String productId = fragment.productInfo.data.getProductid();
                String orderId = fragment.payModel.getOrderId();
                String roleId = fragment.payModel.getRoleId();
                String roleName = fragment.payModel.getRoleName();
                String serverId = fragment.payModel.getServerId();
                String serverName = fragment.payModel.getServerName();
                String roleLevel = fragment.payModel.getRoleLevel();
                String extraInfo = fragment.payModel.getExtraInfo();
                PayOrderCallback callback = new PayOrderCallback(fragment, orderDialog);
                // The reply arrives asynchronously through the handler, and the WebView stays on
                // the checkout page in the meantime.
                SoldaVioHelper.postRequest("https://sdk.pay-service.example/common/?ct=pay&ac=order",
                        new PayOrderRequest(activity, userId, productId, payType, orderId, roleId, roleName,
                                serverId, serverName, roleLevel, extraInfo).getRequestParams(),
                        new PayOrderResponseHandler(callback));

            }

            // The link is consumed even without a pay type, so the WebView never tries to load the
            // custom scheme itself.
            return true;
        } else {
            // The default returns false, so the WebView loads the URL normally.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
