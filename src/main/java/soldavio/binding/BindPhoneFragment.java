/*
 * Screen that binds a phone number to the logged-in user or, when the "unbind" argument is true,
 * removes it. Tapping the code button sends an SMS of type "bind" or "unbind" through
 * SoldaVioHelper.sendSms with a SendCodeCallback, and a successful send starts the shared
 * countdown in DefaultNotchHelper.instance. The listener registered in onStart and the one
 * SendCodeCallback supplies both grey out the button and show the remaining count while it ticks.
 * The next button posts a BindRequest or UnbindRequest with the user id, phone and code, and the
 * matching callback saves the changed user and goes back.
 */
package soldavio.binding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomCodeEditText;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomEditText;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.activity.BaseFragment;
import soldavio.net.BindRequest;
import soldavio.net.ForceUpdateResponseHandler;
import soldavio.net.ResponseHandler;
import soldavio.net.UnbindRequest;
import soldavio.net.UnbindResponseHandler;
import soldavio.notch.countdown.CountdownListener;
import soldavio.notch.DefaultNotchHelper;
import soldavio.ui.HelpCenterFragment;
import soldavio.util.SoldaVioHelper;

/**
 * @Desc : 绑定手机号 Fragment
 */
public class BindPhoneFragment extends BaseFragment implements View.OnClickListener {
    /**
     * rootView
     */
    public View rootView;
    /**
     * backButton
     */
    public Button backButton;
    /**
     * helpButton
     */
    public Button helpButton;
    /**
     * phoneEditText
     */
    public SoldaVioCustomEditText phoneEditText;
    /**
     * codeEditText
     */
    public SoldaVioCustomCodeEditText codeEditText;
    /**
     * nextButton
     */
    public Button nextButton;

    /**
     * Starts as the number from the arguments and is overwritten with the typed number each time a
     * code is requested.
     */
    public String phone;
    /**
     * Read from the arguments in onStart. It decides both the SMS type and which request the next
     * button sends.
     */
    public boolean unbind;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and view ids are looked up by name at runtime through SoldaVioHelper rather
        // than through generated R fields.
        rootView = inflater.inflate(SoldaVioHelper.getLayoutId(getActivity(), "joy_fragment_binding_phone"), container, false);

        // Find
        backButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "backButton"));
        helpButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "helpButton"));
        phoneEditText = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "phoneEditText"));
        codeEditText = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "codeEditText"));
        nextButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "nextButton"));

        // 处理输入框过滤
        SoldaVioHelper.setInputFilters(phoneEditText.getEditText());
        SoldaVioHelper.setInputFilters(codeEditText.getEditText());
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Listeners are attached in onStart, so they are set again every time the fragment
        // restarts. This fragment is the single handler, and onClick tells the views apart by
        // identity.
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        codeEditText.rightButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Because the arguments are read in onStart, a prefilled phone is written back into the
        // field on every restart and replaces any edit. An empty or missing phone leaves the field
        // as it is.
        Bundle bundle = getArguments();
        if (bundle != null) {
            phone = bundle.getString("phone");
            unbind = bundle.getBoolean("unbind");
            if (!TextUtils.isEmpty(phone)) {
                phoneEditText.setText(phone);
            }
        }

        // 监听倒计时
        DefaultNotchHelper.instance.setListener(new CountdownListener() {
            @Override
            public void onFinish() {
                // The null check drops ticks that arrive after the fragment has left its activity,
                // because the drawable lookup needs that activity.
                if (getActivity() == null) {
                    return;
                }

                int drawable = SoldaVioHelper.getDrawableId(getActivity(), "joy_btn_get_code");
                codeEditText.rightButton.setBackgroundResource(drawable);
                codeEditText.rightButton.setText("");
                codeEditText.rightButton.setEnabled(true);
            }

            @Override
            public void onTick(int time) {
                if (getActivity() == null) {
                    return;
                }

                // While counting, the button gets the bordered background, is disabled and shows
                // the current count. onFinish restores the plain drawable, clears the text and
                // enables the button again, so another code cannot be requested until the count
                // ends.
                int drawable = SoldaVioHelper.getDrawableId(getActivity(), "joy_btn_get_code_border");
                codeEditText.rightButton.setBackgroundResource(drawable);
                codeEditText.rightButton.setEnabled(false);
                codeEditText.rightButton.setText(time + "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // 返回按钮
        if (backButton == v) {
            goBack();
        }

        // 帮助中心
        else if (helpButton == v) {
            HelpCenterFragment fragment = new HelpCenterFragment();
            showFragment(fragment, true);
        }

        // 发送验证码
        else if (codeEditText.rightButton == v) {
            phone = phoneEditText.getText();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // The dialog is handed to SendCodeCallback, which cancels it whether the send succeeds
            // or fails.
            final SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(activity);
            progressDialog.message = "发送中...";
            progressDialog.show();

            // "bind" is the default SMS type, and only the unbind argument switches it to
            // "unbind".
            String type = "bind";
            if (unbind) {
                type = "unbind";
            }
            SoldaVioHelper.sendSms(activity, phone, type, new SendCodeCallback(this, progressDialog));
        }

        // nextButton
        else if (nextButton == v) {
            if (unbind) {

                // These locals shadow the phone field. The number sent is whatever is in the input
                // now, not necessarily the one the code was requested for.
                String phone = phoneEditText.getText();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                String code = codeEditText.getText();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The current user's id goes into the request. The same object goes to
                // UnbindPhoneCallback, which clears its phone and saves it on success.
                SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(activity);
                final SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(activity);
                progressDialog.message = "解绑中...";
                progressDialog.show();
                UnbindRequest request = new UnbindRequest(activity, user.getUserId(), phone, code);
                ForceUpdateResponseHandler handler = new ForceUpdateResponseHandler(new UnbindPhoneCallback(this, progressDialog, user));
                SoldaVioHelper.postRequest("https://api.sdkservice.example/common/?ct=user&ac=unbind", request.getRequestParams(), (ResponseHandler) handler);
            } else {
                String phone = phoneEditText.getText();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                String code = codeEditText.getText();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both inputs are known to be non-empty at this point. The bind callback also
                // receives the typed phone, because it writes that number into the user on
                // success.
                SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(activity);
                final SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(activity);
                progressDialog.message = "绑定中...";
                progressDialog.show();
                BindRequest request = new BindRequest(activity, user.getUserId(), phone, code);
                UnbindResponseHandler handler = new UnbindResponseHandler(new BindPhoneCallback(this, progressDialog, user, phone));
                SoldaVioHelper.postRequest("https://api.sdkservice.example/common/?ct=user&ac=bind", request.getRequestParams(), (ResponseHandler) handler);
            }
        }
    }
}
