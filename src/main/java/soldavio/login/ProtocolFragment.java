/*
 * Shows an agreement page: onCreate reads title and url from the arguments, onCreateView inflates
 * the layout and finds the title text, close button and WebView by name, and onStart fills them
 * in. The close button calls goBack, and the page loads with JavaScript enabled. An empty title
 * leaves the layout's own text, and an empty url loads nothing.
 */
package soldavio.login;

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

/**
 * 协议界面
 */
public class ProtocolFragment extends BaseFragment {

    public View rootView;

    public String title;
    public String url;

    public TextView titleView;
    public Button closeButton;
    public WebView webView;

    /**
     * Arguments come from ProtocolCallback under the keys title and url; without arguments both
     * stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取参数
        Bundle arguments = getArguments();
        if(arguments != null) {
            title = arguments.getString("title");
            url = arguments.getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = SoldaVioHelper.getLayoutId(getActivity(), "joy_fragment_register_protocol_layout");

        rootView = inflater.inflate(layoutId, container, false);

        int titleId = SoldaVioHelper.getIdId(getActivity(), "titleTextView");
        titleView = rootView.findViewById(titleId);

        int closeId = SoldaVioHelper.getIdId(getActivity(), "closeButton");
        closeButton = rootView.findViewById(closeId);

        int webId = SoldaVioHelper.getIdId(getActivity(), "webView");
        webView = rootView.findViewById(webId);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        //设置标题
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // JavaScript is enabled before loadUrl so the page's scripts run on the first load.
        webView.getSettings().setJavaScriptEnabled(true);

        if(!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

    }

}
