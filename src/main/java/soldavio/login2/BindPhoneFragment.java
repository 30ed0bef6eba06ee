/*
 * Runs one screen for both binding and unbinding a phone number, chosen by the "unbind" argument.
 * onCreateView binds the views by name. onStart wires clicks, reads the arguments to prefill the
 * phone and set the mode, and gives the shared CountdownHelper instance a callback that drives the
 * send-code button. The code button sends an SMS through SendCodeCallback, which starts the
 * countdown. The next button validates phone and code, reads the current user and posts an unbind
 * or bind request; UnbindPhoneCallback or BindPhoneCallback then cancels the dialog and saves the
 * user.
 */
package soldavio.login2;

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
import soldavio.callback.BindPhoneRequest;
import soldavio.callback.ForceUpdateResponseHandler;
import soldavio.callback.PlainResultParser;
import soldavio.callback.UnbindPhoneRequest;
import soldavio.support.HelpCenterFragment;
import soldavio.util.SoldaVioHelper;
import soldavio.util2.CountdownHelper.CountdownCallback;
import soldavio.util2.CountdownHelper;

public class BindPhoneFragment extends BaseFragment implements View.OnClickListener {
    public View rootView;
    public Button backButton;
    public Button helpButton;
    public SoldaVioCustomEditText phoneEditText;
    public SoldaVioCustomCodeEditText codeEditText;
    public Button nextButton;

    /**
     * Set from the arguments in onStart and again from the field on each code-button click; the
     * next-button branches read the field into local variables instead.
     */
    public String phone;
    /**
     * Bundle.getBoolean returns false when the key is absent, so a bundle without "unbind" leaves
     * the screen in bind mode.
     */
    public boolean unbindMode = false;

    @Override
    public void onStart() {
        super.onStart();
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        codeEditText.rightButton.setOnClickListener(this);

        nextButton.setOnClickListener(this);

        // getArguments is null when the fragment was created without arguments, in which case
        // phone stays unset and the mode stays bind.
        Bundle bundle = getArguments();
        if ( bundle != null ) {
            phone = bundle.getString("phone");
            unbindMode = bundle.getBoolean("unbind");
            if ( !TextUtils.isEmpty(phone) ) {
                phoneEditText.setText(phone);
            }
        }

        // The callback body matches CodeCountdownCallback; both skip UI updates once getActivity
        // is null, so a tick after the fragment detaches does not touch its views.
        CountdownHelper.InstanceHolder.INSTANCE.resumeCountdown(new CountdownCallback() {
            @Override
            public void onFinish() {
                if ( getActivity() != null ) {
                    int resId = SoldaVioHelper.getDrawableId(getActivity(), "joy_btn_get_code");
                    codeEditText.rightButton.setBackgroundResource(resId);
                    codeEditText.rightButton.setText("");
                    codeEditText.rightButton.setEnabled(true);
                }
            }

            @Override
            public void onTick(int remaining) {
                if ( getActivity() != null ) {
                    int resId = SoldaVioHelper.getDrawableId(getActivity(), "joy_btn_get_code_border");
                    codeEditText.rightButton.setBackgroundResource(resId);
                    codeEditText.rightButton.setEnabled(false);
                    // Concatenating with an empty string turns the int into text, e.g. 42 becomes
                    // "42".
                    codeEditText.rightButton.setText("" + remaining);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(SoldaVioHelper.getLayoutId(getActivity(), "joy_fragment_binding_phone"), container, false);
        backButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "backButton"));
        helpButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "helpButton"));

        phoneEditText = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "phoneEditText"));
        codeEditText = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "codeEditText"));
        nextButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "nextButton"));
        SoldaVioHelper.setInputFilters(phoneEditText.getEditText());
        SoldaVioHelper.setInputFilters(codeEditText.getEditText());

        return rootView;
    }

    @Override
    public void onClick(View v) {
        if ( backButton == v ) {
            goBack();
        }
        else if ( helpButton == v ) {
            switchFragment(new HelpCenterFragment(), true);
        }
        else if ( codeEditText.rightButton == v ) {
            // The field is overwritten here, so the latest number typed is the one the SMS is sent
            // to.
            phone = phoneEditText.getText();
            if ( TextUtils.isEmpty(phone) ) {
                Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            }
            else {
                SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(activity);
                progressDialog.message = "发送中...";
                progressDialog.show();
                // The SMS type follows the screen mode: "unbind" in unbind mode, "bind" otherwise.
                String type = unbindMode ? "unbind" : "bind";
                // SendCodeCallback cancels this dialog and starts the countdown only on success.
                SoldaVioHelper.sendSms(activity, phone, type, new SendCodeCallback(this, progressDialog));
            }
        }
        else if ( nextButton == v ) {
            // Each validation failure returns before a dialog is created, so no dialog is left
            // open on empty input.
            if ( unbindMode ) {
                // 解绑
                String phone = phoneEditText.getText();
                if ( TextUtils.isEmpty(phone) ) {
                    Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = codeEditText.getText();
                if ( TextUtils.isEmpty(code) ) {
                    Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // getUserId is called on the result without a check, so a stored current user is
                // required here.
                SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(activity);
                SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(activity);
                progressDialog.message = "解绑中...";
                progressDialog.show();
                // Unbind uses ForceUpdateResponseHandler and bind uses PlainResultParser. Both
                // callbacks cast the result to SoldaVioBaseResponseModel.
                SoldaVioHelper.postRequest("https://sdk.vendor.example/common/?ct=user&ac=unbind",
                        new UnbindPhoneRequest(activity, user.getUserId(), phone, code).getRequestParams(),
                        new ForceUpdateResponseHandler(new UnbindPhoneCallback(this, progressDialog, user)));
            }
            else {
                // 绑定
                String phone = phoneEditText.getText();
                if ( TextUtils.isEmpty(phone) ) {
                    Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String code = codeEditText.getText();
                if ( TextUtils.isEmpty(code) ) {
                    Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The user object read here is the same one BindPhoneCallback updates and saves,
                // so changes made to it elsewhere before the response arrives are saved too.
                SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(activity);
                SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(activity);
                progressDialog.message = "绑定中...";
                progressDialog.show();
                // The phone is passed to BindPhoneCallback so it can store the number that was
                // bound without re-reading the field.
                SoldaVioHelper.postRequest("https://sdk.vendor.example/common/?ct=user&ac=bind",
                        new BindPhoneRequest(activity, user.getUserId(), phone, code).getRequestParams(),
                        new PlainResultParser(new BindPhoneCallback(this, progressDialog, user, phone)));
            }
        }
    }
}
