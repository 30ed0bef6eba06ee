/*
 * Lets the user reset a password using a phone number, an SMS code and a new password entered
 * twice. One onClick routes every button. The send-code button sends an SMS and, through
 * SendCodeCallback, starts a 60-second countdown that disables the button. The two eye buttons
 * switch their field between masked and plain input. The confirm button validates the form and
 * posts the change, and PasswordChangeCallback saves the new password and leaves the screen on
 * success. onStart attaches all listeners, prefills the phone from the stored user and connects
 * the shared countdown to this fragment's button.
 */
package soldavio.support;

import android.app.Activity;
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
import soldavio.callback.ActivationCodeResponseHandler;
import soldavio.callback.EditPasswordRequest;
import soldavio.util.SoldaVioHelper;
import soldavio.util2.CountdownHelper;

public class ModifyPasswordFragment extends BaseFragment implements View.OnClickListener {
    public Button backButton;
    /**
     * The right button inside this field is the send-code button; both clicks and countdown
     * callbacks act on it.
     */
    public SoldaVioCustomCodeEditText codeEditText;
    public Button helpButton;
    /**
     * Starts false by Java default and flips on each tap of the password field's eye button;
     * repasswordVisible does the same for the confirm field, so the two fields toggle
     * independently.
     */
    public boolean passwordVisible;
    public SoldaVioCustomEditText phoneEditText;
    public SoldaVioCustomEditText pwdEditText;
    public SoldaVioCustomEditText repwdEditText;
    public boolean repasswordVisible;
    public View rootView;
    public Button sureButton;

    @Override
    public void onClick(View v) {
        // The back, help and send-code branches return before the locals below are declared; the
        // toggle and confirm branches share those locals.
        if (this.backButton == v) {
            this.goBack();
        } else if (this.helpButton == v) {
            HelpCenterFragment fragment = new HelpCenterFragment();
            this.showFragment(fragment, true);
        } else if (this.codeEditText.rightButton == v) {
            String phone = this.phoneEditText.getText();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this.activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(this.activity);
            progressDialog.message = "发送中...";
            progressDialog.show();
            SoldaVioHelper.sendSms(this.activity, phone, "find", new SendCodeCallback(this, progressDialog));
            return;
        }

        // toast is assigned in every failing validation branch of the confirm path and shown once
        // at the end of that branch.
        int id;
        Toast toast;
        String confirmPassword;
        if (this.pwdEditText.rightButton == v) {
            // each tap switches between masked ("password") and plain ("text") input
            this.passwordVisible ^= true;
            // The display icon is the default and is replaced when the flag is true, so true pairs
            // the not_display icon with "password" and false pairs the display icon with "text".
            id = SoldaVioHelper.getDrawableId(this.getActivity(), "joy_icon_pwd_display");
            if (this.passwordVisible) {
                id = SoldaVioHelper.getDrawableId(this.getActivity(), "joy_icon_pwd_not_display");
                pwdEditText.setInputType("password");
            } else {
                pwdEditText.setInputType("text");
            }

            // After the type change the caret is put after the last character; an empty field
            // needs no move.
            if (!TextUtils.isEmpty(pwdEditText.getText())) {
                pwdEditText.getEditText().setSelection(pwdEditText.getText().length());
            }
            pwdEditText.rightButton.setBackgroundResource(id);

        } else if (this.repwdEditText.rightButton == v) {
            // Same toggle for the confirmation field, driven by its own flag.
            this.repasswordVisible ^= true;
            id = SoldaVioHelper.getDrawableId(this.getActivity(), "joy_icon_pwd_display");
            if (this.repasswordVisible) {
                id = SoldaVioHelper.getDrawableId(this.getActivity(), "joy_icon_pwd_not_display");
                repwdEditText.setInputType("password");
            } else {
                repwdEditText.setInputType("text");
            }

            if (!TextUtils.isEmpty(repwdEditText.getText())) {
                repwdEditText.getEditText().setSelection(repwdEditText.getText().length());
            }
            repwdEditText.rightButton.setBackgroundResource(id);

        } else if (this.sureButton == v) {
            // Checks run in a fixed order and the first failure decides the message: phone, code,
            // non-empty password, password length, non-empty confirmation, then equality.
            String phone = phoneEditText.getText();
            if (TextUtils.isEmpty(phone)) {
                toast = Toast.makeText(this.activity, "手机号不能为空", Toast.LENGTH_SHORT);
            } else {
                String code = codeEditText.getText();
                if (TextUtils.isEmpty(code)) {
                    toast = Toast.makeText(this.activity, "验证码不能为空", Toast.LENGTH_SHORT);
                } else {
                    String password = pwdEditText.getText();
                    if (TextUtils.isEmpty(password)) {
                        toast = Toast.makeText(this.activity, "密码不能为空", Toast.LENGTH_SHORT);
                    } else if (password.length() < 6) {
                        toast = Toast.makeText(this.activity, "密码长度不能小于6位", Toast.LENGTH_SHORT);
                    } else if (password.length() > 16) {
                        toast = Toast.makeText(this.activity, "密码长度不能大于16位", Toast.LENGTH_SHORT);
                    } else {
                        confirmPassword = repwdEditText.getText();
                        if (TextUtils.isEmpty(confirmPassword)) {
                            toast = Toast.makeText(this.activity, "确认密码不能为空", Toast.LENGTH_SHORT);
                        } else if (password.equals(confirmPassword)) {
                            // When no user is stored, the click ends silently, with no toast and
                            // no request.
                            SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(this.activity);
                            if (user == null) {
                                return;
                            }

                            SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(this.activity);
                            progressDialog.message = "修改中...";
                            progressDialog.show();
                            Activity activity = this.activity;
                            String userId = user.getUserId();
                            // The callback keeps the user and the new password so that on success
                            // it can write the password into the stored user.
                            PasswordChangeCallback result = new PasswordChangeCallback(this, progressDialog, user, password);
                            // Phone, code, password and confirmation are all sent; the server
                            // reply reaches PasswordChangeCallback through
                            // ActivationCodeResponseHandler.
                            SoldaVioHelper.postRequest("https://sdk.ok-joy.com/common/?ct=user&ac=editPassword", new EditPasswordRequest(activity, userId, phone, code, password, confirmPassword).getRequestParams(), new ActivationCodeResponseHandler(result));
                            return;
                        } else {
                            toast = Toast.makeText(this.activity, "两次输入密码不一致", Toast.LENGTH_SHORT);
                        }
                    }
                }
            }

            // Only the failure branches reach this line, and each of them has set toast.
            toast.show();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(SoldaVioHelper.getLayoutId(this.getActivity(), "joy_fragment_modify_password_layout"), container, false);
        this.backButton = (Button) this.rootView.findViewById(SoldaVioHelper.getIdId(this.getActivity(), "backButton"));
        this.helpButton = (Button) this.rootView.findViewById(SoldaVioHelper.getIdId(this.getActivity(), "helpButton"));
        this.phoneEditText = (SoldaVioCustomEditText) this.rootView.findViewById(SoldaVioHelper.getIdId(this.getActivity(), "phoneEditText"));
        this.codeEditText = (SoldaVioCustomCodeEditText) this.rootView.findViewById(SoldaVioHelper.getIdId(this.getActivity(), "codeEditText"));
        this.pwdEditText = (SoldaVioCustomEditText) this.rootView.findViewById(SoldaVioHelper.getIdId(this.getActivity(), "pwdEditText"));
        this.repwdEditText = (SoldaVioCustomEditText) this.rootView.findViewById(SoldaVioHelper.getIdId(this.getActivity(), "repwdEditText"));
        this.sureButton = (Button) this.rootView.findViewById(SoldaVioHelper.getIdId(this.getActivity(), "sureButton"));
        // setInputFilters is applied to the inner EditText of all four inputs, the code field
        // included.
        SoldaVioHelper.setInputFilters(this.phoneEditText.getEditText());
        SoldaVioHelper.setInputFilters(this.codeEditText.getEditText());
        SoldaVioHelper.setInputFilters(this.pwdEditText.getEditText());
        SoldaVioHelper.setInputFilters(this.repwdEditText.getEditText());
        return this.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached here rather than in onCreateView; setting them again on a later
        // start just replaces the same listener.
        this.backButton.setOnClickListener(this);
        this.helpButton.setOnClickListener(this);
        this.codeEditText.rightButton.setOnClickListener(this);
        this.pwdEditText.rightButton.setOnClickListener(this);
        this.repwdEditText.rightButton.setOnClickListener(this);
        this.sureButton.setOnClickListener(this);
        // The phone field is prefilled only when a stored user has a non-empty phone; otherwise it
        // keeps whatever it holds.
        SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(this.activity);
        if (user != null && !TextUtils.isEmpty(user.getPhone())) {
            this.phoneEditText.setText(user.getPhone());
        }

        // Registers with the shared CountdownHelper instance through resumeCountdown, using the
        // same button updates as CodeCountdownListener but bound directly to this fragment's
        // codeEditText.
        CountdownHelper.InstanceHolder.INSTANCE.resumeCountdown(new CountdownHelper.CountdownCallback() {
            @Override
            public void onTick(int seconds) {
                // The activity check keeps ticks from touching views once this fragment is
                // detached.
                if (ModifyPasswordFragment.this.getActivity() != null) {
                    int resId = SoldaVioHelper.getDrawableId(ModifyPasswordFragment.this.getActivity(), "joy_btn_get_code_border");
                    codeEditText.rightButton.setBackgroundResource(resId);
                    codeEditText.rightButton.setEnabled(false);
                    codeEditText.rightButton.setText("" + seconds);
                }

            }

            @Override
            public void onFinish() {
                if (getActivity() != null) {
                    int resId = SoldaVioHelper.getDrawableId(getActivity(), "joy_btn_get_code");
                    codeEditText.rightButton.setBackgroundResource(resId);
                    codeEditText.rightButton.setText("");
                    codeEditText.rightButton.setEnabled(true);
                }

            }
        });
    }
}
