/*
 * Shows a help screen with back, customer-service, user-agreement and privacy-agreement buttons,
 * all handled by one onClick that compares the clicked view with each field. Views are looked up
 * by resource name in onCreateView. Listeners are attached in onStart, which the fragment
 * lifecycle runs after onCreateView has filled the fields. Each non-back button shows a progress
 * dialog and hands it, together with this fragment, to a callback that cancels the dialog when the
 * request ends. The agreement callbacks then push a ProtocolFragment, and the service path opens
 * customer service.
 */
package soldavio.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.activity.BaseFragment;
import soldavio.callback.AgreementResponseHandler;
import soldavio.callback.PolicyRequest;
import soldavio.callback.ProtocolRequest;
import soldavio.callback.ProtocolResponseHandler;
import soldavio.callback.TotalPayResponseHandler;
import soldavio.callback.UserDetailRequest;
import soldavio.util.SoldaVioHelper;

public class HelpCenterFragment extends BaseFragment implements View.OnClickListener {
    public Button backButton;
    public Button customServiceButton;
    public Button privacyAgreementButton;
    public View rootView;
    public Button userAgreementButton;

    @Override
    public void onClick(View v) {
        // Identity comparison works because each field holds the exact view found in onCreateView;
        // a click on any other view falls through every branch and does nothing.
        if (this.backButton == v) {
            this.goBack();
        } else if (this.customServiceButton == v) {
            // With a stored user, the detail request runs first and UserDetailCallback opens
            // customer service with the string it receives; without one, customer service opens at
            // once with an empty string.
            SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(this.activity);
            if (user != null) {
                SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(this.activity);
                progressDialog.message = "加载中...";
                progressDialog.show();
                UserDetailCallback callback = new UserDetailCallback(this, progressDialog);
                SoldaVioHelper.postRequest("https://sdk.ok-joy.com/common/?ct=user&ac=detail", new UserDetailRequest(this.activity, user.getUserId()).getRequestParams(), new TotalPayResponseHandler(callback));
            } else {
                SoldaVioHelper.openCustomerService(this.activity, "", new ServiceCallback(this));
            }
        } else if (this.userAgreementButton == v) {
            SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(this.activity);
            progressDialog.message = "加载中...";
            progressDialog.show();
            ProtocolCallback protocolCallback = new ProtocolCallback(this, progressDialog);
            // The two agreements use different request, response-handler and callback classes, but
            // both callbacks pass the returned title and url to a ProtocolFragment.
            SoldaVioHelper.postRequest("https://sdk.ok-joy.com/common/?ct=info&ac=protocol", new ProtocolRequest(this.activity).getRequestParams(), new ProtocolResponseHandler(protocolCallback));
        } else if (this.privacyAgreementButton == v) {
            SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(this.activity);
            progressDialog.message = "加载中...";
            progressDialog.show();
            PolicyCallback policyCallback = new PolicyCallback(this, progressDialog);
            SoldaVioHelper.postRequest("https://sdk.ok-joy.com/common/?ct=info&ac=policy", new PolicyRequest(this.activity).getRequestParams(), new AgreementResponseHandler(policyCallback));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and view ids are resolved from names at runtime through SoldaVioHelper, not
        // from generated constants.
        this.rootView = inflater.inflate(SoldaVioHelper.getLayoutId(this.getActivity(), "joy_fragment_help_center_layout"), container, false);
        this.backButton = (Button) this.rootView.findViewById(SoldaVioHelper.getIdId(this.getActivity(), "backButton"));
        this.customServiceButton = (Button) this.rootView.findViewById(SoldaVioHelper.getIdId(this.getActivity(), "customServiceButton"));
        this.userAgreementButton = (Button) this.rootView.findViewById(SoldaVioHelper.getIdId(this.getActivity(), "userAgreementButton"));
        this.privacyAgreementButton = (Button) this.rootView.findViewById(SoldaVioHelper.getIdId(this.getActivity(), "privacyAgreementButton"));
        return this.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.backButton.setOnClickListener(this);
        this.customServiceButton.setOnClickListener(this);
        this.userAgreementButton.setOnClickListener(this);
        this.privacyAgreementButton.setOnClickListener(this);
    }
}
