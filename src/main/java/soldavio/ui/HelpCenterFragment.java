/*
 * Help-center screen with back, customer-service, user-agreement and privacy-policy buttons. Views
 * are looked up in onCreateView and receive this fragment as click listener in onStart, so onClick
 * relies on that order. Each network action shows a loading dialog, posts a request and passes the
 * dialog into the callback chain that handles the response.
 */
package soldavio.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.activity.BaseFragment;
import soldavio.net.PolicyRequest;
import soldavio.net.ProtocolCallback;
import soldavio.net.ProtocolRequest;
import soldavio.net.ProtocolResponseHandler;
import soldavio.net.TotalPayHandler;
import soldavio.net.UserDetailRequest;
import soldavio.util.SoldaVioHelper;

public class HelpCenterFragment extends BaseFragment implements View.OnClickListener {

    public View rootView;

    public Button backButton;

    public Button customerServiceButton;

    public Button userAgreementButton;

    public Button privacyAgreementButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and view ids are resolved by name through SoldaVioHelper at runtime, so these
        // names must match the resource names.
        rootView = inflater.inflate(SoldaVioHelper.getLayoutId(getActivity(), "joy_fragment_help_center_layout"), container, false);
        backButton = (Button) rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "backButton"));
        customerServiceButton = (Button) rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "customServiceButton"));
        userAgreementButton = (Button) rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "userAgreementButton"));
        privacyAgreementButton = (Button) rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "privacyAgreementButton"));
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached on every start; setOnClickListener replaces any earlier listener,
        // so repeating this does no harm.
        backButton.setOnClickListener(this);
        customerServiceButton.setOnClickListener(this);
        userAgreementButton.setOnClickListener(this);
        privacyAgreementButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference against the stored views.
        if (backButton == v) {
            goBack();
        } else if (customerServiceButton == v) {
            // With a stored user, the user detail is fetched first; UserDetailCallback, wrapped in
            // TotalPayHandler, then opens customer service with the returned string and closes the
            // dialog.
            SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(activity);
            if (user != null) {
                SoldaVioCustomProgressDialog dialog = new SoldaVioCustomProgressDialog(HelpCenterFragment.this.activity);
                dialog.message = "加载中...";
                dialog.show();
                UserDetailRequest request = new UserDetailRequest(HelpCenterFragment.this.activity, user.getUserId());
                SoldaVioHelper.postRequest("https://sdk.vendor.example/common/?ct=user&ac=detail", request.getRequestParams(),
                        new TotalPayHandler(new UserDetailCallback(this, dialog)));
            } else {
                // Without a user, customer service opens directly with an empty string in place of
                // the fetched detail, and failures are toasted by HelpCenterCallback.
                SoldaVioHelper.openCustomerService(this.activity, "", new HelpCenterCallback(HelpCenterFragment.this));
            }
        } else if (userAgreementButton == v) {
            SoldaVioCustomProgressDialog dialog = new SoldaVioCustomProgressDialog(HelpCenterFragment.this.activity);
            dialog.message = "加载中...";
            dialog.show();
            ProtocolRequest request = new ProtocolRequest(this.activity);
            // The user agreement and the privacy policy follow the same pattern but use different
            // wrappers: ProtocolCallback here and ProtocolResponseHandler for the policy.
            SoldaVioHelper.postRequest("https://sdk.vendor.example/common/?ct=info&ac=protocol", request.getRequestParams(),
                    new ProtocolCallback(new ProtocolDialogCallback(this, dialog)));
        } else if (privacyAgreementButton == v) {
            SoldaVioCustomProgressDialog dialog = new SoldaVioCustomProgressDialog(HelpCenterFragment.this.activity);
            dialog.message = "加载中...";
            dialog.show();
            PolicyRequest request = new PolicyRequest(this.activity);
            SoldaVioHelper.postRequest("https://sdk.vendor.example/common/?ct=info&ac=policy", request.getRequestParams(),
                    new ProtocolResponseHandler(new PolicyDialogCallback(this, dialog)));
        }
    }
}
