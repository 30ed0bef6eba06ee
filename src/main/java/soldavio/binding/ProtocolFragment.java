/*
 * Shows the registration agreement in a WebView, with the title and URL taken from the arguments
 * that ProtocolCallback supplies. onCreate keeps the two strings, onCreateView finds the views,
 * and onStart applies them and binds the close button, which returns to the previous fragment.
 * Because this work happens in onStart, the page reloads whenever the fragment starts again.
 */
package soldavio.binding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import soldavio.activity.BaseFragment;
import soldavio.util.SoldaVioHelper;

public class ProtocolFragment extends BaseFragment {
    public View rootView;
    public TextView titleView;
    public Button closeButton;
    public WebView webView;
    public String title, url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            url = bundle.getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(SoldaVioHelper.getLayoutId(getActivity(), "joy_fragment_register_protocol_layout"),
                container, false);
        titleView = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "titleTextView"));
        closeButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "closeButton"));
        webView = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "webView"));
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // 设置标题
        if (!TextUtils.isEmpty(title)) titleView.setText(title);

        // 绑定关闭按钮事件
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 退出注册协议界面
                returnToPrevious();
            }
        });

        // 显示注册协议
        webView.getSettings().setJavaScriptEnabled(true);   // 启动支持javascript
        // With no URL the WebView stays blank, but the close button still works.
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }
}
