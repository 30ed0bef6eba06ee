/*
 * Shows a product checkout page in a WebView. When the fragment starts, it builds a signed query
 * from the game's pay request and the server's product record, loads it, and gives page events to
 * PayUrlClient. The caller must set payModel and productInfo before onStart runs, because onStart
 * reads both without null checks. PayUrlClient cancels the loading dialog created here and turns
 * an okgamepay: link from the page into an order request. The back button closes the host activity
 * and the help button switches to a help fragment.
 */
package soldavio.ad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkPayModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioProductInfoResponseModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;

import soldavio.activity.BaseFragment;
import soldavio.support.HelpCenterFragment;
import soldavio.util.SoldaVioHelper;
import soldavio.util2.HexUtils;

public class PayCenterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Game-side pay request; its product description is preferred over the server product name as
     * the text sent to the page.
     */
    public SoldaVioSdkPayModel payModel;
    /**
     * Server product record supplying param, price and name; its data must be non-null by the time
     * onStart runs.
     */
    public SoldaVioProductInfoResponseModel productInfo;
    public View rootView;
    public Button backButton;
    public Button helpButton;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and view ids are looked up by name at runtime through the helper, so renaming the
        // layout resource or an id breaks these lookups without any compile error.
        rootView = inflater.inflate(SoldaVioHelper.getLayoutId(this.getActivity(), "joy_fragment_pay_center_new_layout"), container, false);

        backButton = rootView.findViewById(SoldaVioHelper.getIdId(this.getActivity(), "backButton"));
        helpButton = rootView.findViewById(SoldaVioHelper.getIdId(this.getActivity(), "helpButton"));
        webView = rootView.findViewById(SoldaVioHelper.getIdId(this.getActivity(), "webView"));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置webview推荐使用的窗口，使html界面自适应屏幕
        webSettings.setUseWideViewPort(true);
        //设置webview支持缩放
        webSettings.setSupportZoom(true);
        //将内容排列为单列
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩小内容以适应屏幕宽度
        webSettings.setLoadWithOverviewMode(true);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Listeners are attached in onStart, so they are set again each time the fragment starts;
        // setOnClickListener replaces the earlier one, so this does not stack.
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);

        // The dialog stays up until PayUrlClient sees the page finish or fail, which is why it is
        // handed to that client below.
        SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(activity);
        progressDialog.message = "加载中...";
        progressDialog.show();

        String text;
        text = payModel.getProductDesc();
        // A null or empty description falls back to the product name, so "" becomes the name from
        // productInfo.
        if(TextUtils.isEmpty(text)) {
            text = productInfo.data.getProductname();
        }
        String param = productInfo.data.getParam();
        String price = productInfo.data.getPrice();
        String productName = productInfo.data.getProductname();

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("productDesc", text);
        parameters.put("s", "PayApi.webPayViewNew");
        parameters.put("param", param);
        parameters.put("price", price);
        parameters.put("clineVersion", "v1.0.9");
        parameters.put("productName", productName);

        // 按参数名排序后拼接参数值，用于签名
        ArrayList<String> keys = new ArrayList<>(parameters.keySet());
        // Sorting fixes the order as clineVersion, param, price, productDesc, productName, s,
        // independent of HashMap order; values are joined with no separator, e.g. v1.0.9, p1, 6,
        // Gems, Gems, PayApi.webPayViewNew give "v1.0.9p16GemsGemsPayApi.webPayViewNew".
        Collections.sort(keys);
        String signSource = "";
        for (String key : keys) {
            signSource = signSource + parameters.get(key);
        }
        // The signature is taken before URL encoding, so it covers the raw description and name,
        // not their encoded forms.
        String sign = HexUtils.hexSign(signSource);

        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder);
        // Only the description and product name are percent-encoded; UTF-8 is always supported by
        // Java, so the catch branch, which would keep the raw values, is not reached in practice.
        try {
            text = URLEncoder.encode(text, "utf-8");
            productName = URLEncoder.encode(productName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The method name and version are written here as literals and must stay equal to the
        // values put into parameters above, or the sign no longer matches the query.
        formatter.format("https://phalapi.pay-service.example/?productDesc=%s&s=%s&param=%s&price=%s&clineVersion=%s&productName=%s&sign=%s",
                text,
                "PayApi.webPayViewNew",
                param,
                price,
                "v1.0.9",
                productName,
                sign
        );
        String url = builder.toString();
        SoldaVioHelper.logDebug(url);

        // The URL passes through serverUrl before loading; the client gets this fragment so it can
        // read payModel and productInfo when the page asks for an order.
        webView.loadUrl(SoldaVioHelper.serverUrl(url));
        webView.setWebViewClient(new PayUrlClient(this, progressDialog));

    }

    @Override
    public void onClick(View v) {

        // Reference comparison works because both buttons register this same fragment as their
        // listener.
        if(backButton == v) {
            getActivity().finish();
        } else if(helpButton == v) {
            // Replaces this checkout page with the help page through BaseFragment.switchFragment.
            switchFragment(new HelpCenterFragment(), true);
        }

    }
}
