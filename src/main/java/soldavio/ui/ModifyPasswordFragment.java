/*
 * Password-reset screen where the user enters a phone number, an SMS code, a new password and its
 * confirmation. onCreateView looks up the views and applies input filters. onStart attaches the
 * click handlers, fills in the phone from the stored user and registers a countdown listener that
 * drives the get-code button. onClick dispatches by view: the code button sends an SMS through
 * SendCodeCallback, the two eye buttons toggle their fields, and the confirm button checks the
 * input in a fixed order before posting the edit request that ChangePasswordCallback completes.
 */
package soldavio.ui;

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
import soldavio.net.BaseModelCallback;
import soldavio.net.EditPasswordRequest;
import soldavio.notch.DefaultNotchHelper;
import soldavio.util.SoldaVioHelper;

public class ModifyPasswordFragment extends BaseFragment implements View.OnClickListener {

    public View rootView;

    public Button backButton;

    public Button helpButton;

    public SoldaVioCustomEditText phoneEditText;

    public SoldaVioCustomCodeEditText codeEditText;

    public SoldaVioCustomEditText pwdEditText;

    public SoldaVioCustomEditText repwdEditText;

    public Button sureButton;

    /**
     * Flips on each tap of the password field's right button. True sets password input with the
     * not-display icon, and false sets plain text with the display icon. Starts false.
     */
    public boolean pwdVisible;

    /**
     * Same toggle flag for the confirmation field, kept separately so the two fields switch
     * independently.
     */
    public boolean repwdVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(SoldaVioHelper.getLayoutId(getActivity(), "joy_fragment_modify_password_layout"), container, false);
        backButton = (Button) rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "backButton"));
        helpButton = (Button) rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "helpButton"));
        phoneEditText = (SoldaVioCustomEditText) rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "phoneEditText"));
        codeEditText = (SoldaVioCustomCodeEditText) rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "codeEditText"));
        pwdEditText = (SoldaVioCustomEditText) rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "pwdEditText"));
        repwdEditText = (SoldaVioCustomEditText) rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "repwdEditText"));
        sureButton = (Button) rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "sureButton"));
        // The custom widgets wrap an inner EditText, reached through getEditText, and that is
        // where the helper's filters are applied.
        SoldaVioHelper.setInputFilters(phoneEditText.getEditText());
        SoldaVioHelper.setInputFilters(codeEditText.getEditText());
        SoldaVioHelper.setInputFilters(pwdEditText.getEditText());
        SoldaVioHelper.setInputFilters(repwdEditText.getEditText());
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        codeEditText.rightButton.setOnClickListener(this);
        pwdEditText.rightButton.setOnClickListener(this);
        repwdEditText.rightButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // The phone is filled in only when a user is stored and has a non-empty phone; otherwise
        // the field keeps its current text.
        SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(this.activity);
        if (user != null && !TextUtils.isEmpty(user.getPhone())) {
            phoneEditText.setText(user.getPhone());
        }
        // A listener is passed to the shared DefaultNotchHelper singleton on every start, and its
        // ticks and finish drive the code button's appearance.
        DefaultNotchHelper.InstanceHolder.SINGLETON.startCountdown(new DefaultNotchHelper.CountdownListener() {

            @Override
            public void onTick(int seconds) {
                // The null-activity check skips all view updates once the fragment is no longer
                // attached.
                if (getActivity() != null) {
                    int drawableId = SoldaVioHelper.getDrawableId(getActivity(), "joy_btn_get_code_border");
                    codeEditText.rightButton.setBackgroundResource(drawableId);
                    codeEditText.rightButton.setEnabled(false);
                    // While counting, the button is disabled and shows the seconds as text; a tick
                    // of 59 shows "59".
                    codeEditText.rightButton.setText(seconds + "");
                }
            }

            @Override
            public void onFinish() {
                if (getActivity() != null) {
                    int drawableId = SoldaVioHelper.getDrawableId(getActivity(), "joy_btn_get_code");
                    codeEditText.rightButton.setBackgroundResource(drawableId);
                    // The label is cleared before the button is re-enabled, which restores the
                    // normal get-code state; ResendCodeCallback repeats these same steps.
                    codeEditText.rightButton.setText("");
                    codeEditText.rightButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (backButton == v) {
            goBack();
        } else if (helpButton == v) {
            showFragment(new HelpCenterFragment(), true);
        } else if (codeEditText.rightButton == v) {
            // Only an empty phone is rejected before the code request is sent.
            String phone = phoneEditText.getText();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this.activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            } else {
                SoldaVioCustomProgressDialog dialog = new SoldaVioCustomProgressDialog(this.activity);
                dialog.message = "发送中...";
                dialog.show();
                // The request type "find" is passed to sendSms, and SendCodeCallback receives this
                // fragment and the dialog so it can close it and update the code button.
                SoldaVioHelper.sendSms(this.activity, phone, "find", new SendCodeCallback(this, dialog));
            }
        } else if (pwdEditText.rightButton == v) {
            pwdVisible = !pwdVisible;
            // The icon defaults to the display variant and is replaced only when the flag is true,
            // so one assignment covers both states.
            int drawableId = SoldaVioHelper.getDrawableId(this.getActivity(), "joy_icon_pwd_display");
            if (pwdVisible) {
                drawableId = SoldaVioHelper.getDrawableId(this.getActivity(), "joy_icon_pwd_not_display");
                pwdEditText.setInputType("password");
            } else {
                pwdEditText.setInputType("text");
            }
            // After the input type changes, the cursor is moved to the end of the existing text;
            // an empty field is skipped.
            if (!TextUtils.isEmpty(pwdEditText.getText())) {
                pwdEditText.getEditText().setSelection(pwdEditText.getText().length());
            }
            pwdEditText.rightButton.setBackgroundResource(drawableId);
        } else if (repwdEditText.rightButton == v) {
            // Same toggle as the password field, driven by its own flag and applied to the
            // confirmation field.
            repwdVisible = !repwdVisible;
            int drawableId = SoldaVioHelper.getDrawableId(this.getActivity(), "joy_icon_pwd_display");
            if (repwdVisible) {
                drawableId = SoldaVioHelper.getDrawableId(this.getActivity(), "joy_icon_pwd_not_display");
                repwdEditText.setInputType("password");
            } else {
                repwdEditText.setInputType("text");
            }
            if (!TextUtils.isEmpty(repwdEditText.getText())) {
                repwdEditText.getEditText().setSelection(repwdEditText.getText().length());
            }
            repwdEditText.rightButton.setBackgroundResource(drawableId);
        } else if (sureButton == v) {
            // Checks stop at the first failure and show a toast, in this order: phone, code,
            // password present, password length from 6 to 16 inclusive, confirmation present, then
            // an exact match. For example, a 5-character password fails the minimum check and a
            // 17-character one fails the maximum.
            String phone = phoneEditText.getText();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this.activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            } else {
                String vcode = codeEditText.getText();
                if (TextUtils.isEmpty(vcode)) {
                    Toast.makeText(this.activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    String pwd = pwdEditText.getText();
                    if (TextUtils.isEmpty(pwd)) {
                        Toast.makeText(this.activity, "密码不能为空", Toast.LENGTH_SHORT).show();
                    } else if (pwd.length() < 6) {
                        Toast.makeText(this.activity, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
                    } else if (pwd.length() > 16) {
                        Toast.makeText(this.activity, "密码长度不能大于16位", Toast.LENGTH_SHORT).show();
                    } else {
                        String repwd = repwdEditText.getText();
                        if (TextUtils.isEmpty(repwd)) {
                            Toast.makeText(this.activity, "确认密码不能为空", Toast.LENGTH_SHORT).show();
                        } else if (!pwd.equals(repwd)) {
                            Toast.makeText(this.activity, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                        } else {
                            // Without a stored user the click ends quietly, with no toast and no
                            // dialog, because the request needs the user id.
                            SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(this.activity);
                            if (user == null) {
                                return;
                            }
                            SoldaVioCustomProgressDialog dialog = new SoldaVioCustomProgressDialog(this.activity);
                            dialog.message = "修改中...";
                            dialog.show();
                            // Both the password and its confirmation are sent, along with the user
                            // id, phone and code.
                            EditPasswordRequest request = new EditPasswordRequest(this.activity, user.getUserId(), phone, vcode,
                                    pwd, repwd);
                            // BaseModelCallback wraps ChangePasswordCallback, which gets the same
                            // dialog to close, the user model to update and pwd as the value to
                            // store.
                            SoldaVioHelper.postRequest("https://sdk.vendor.example/common/?ct=user&ac=editPassword", request.getRequestParams(),
                                    new BaseModelCallback(new ChangePasswordCallback(this, dialog, user, pwd)));
                        }
                    }
                }
            }
        }
    }
}
