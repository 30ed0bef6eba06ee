/*
 * Shows an agreement page. A title and a page address arrive as fragment arguments; the title goes
 * into the header, the address is loaded into a WebView, and the close button returns to the
 * previous fragment. Both values are optional, and an empty or missing one leaves that part as the
 * layout defines it.
 */
package soldavio.login2;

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

    public TextView titleTextView;
    public Button closeButton;
    public WebView webView;

    public String title, url;

    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // The "title" and "url" keys match the ones that ProtocolLoadCallback puts in the bundle.
        if(null != bundle){
            title = bundle.getString("title");
            url = bundle.getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(SoldaVioHelper.getLayoutId(getActivity(), "joy_fragment_register_protocol_layout"), container, false);
        titleTextView = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "titleTextView"));
        closeButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "closeButton"));
        webView = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "webView"));
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        if(!TextUtils.isEmpty(title)){
            titleTextView.setText(title);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // JavaScript is enabled before the page is loaded so that scripts on the page run.
        webView.getSettings().setJavaScriptEnabled(true);
        // This runs in onStart, so the page is loaded again each time the fragment is shown.
        if(!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
        }
    }
}
