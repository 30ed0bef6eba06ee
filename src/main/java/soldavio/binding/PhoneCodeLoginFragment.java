/*
 * Second step of phone login: the user enters the SMS code for the phone number received in the
 * arguments, can resend the code, must tick the agreement box, and then logs in. onCreate reads
 * the phone number. onCreateView inflates the layout and finds its views by resource name. onStart
 * wires up the clicks, reattaches the shared resend countdown to the button and makes the
 * agreement title a link. onClick handles each button. Every request shows a progress dialog, and
 * the matching callback class cancels it and moves the UI on.
 */
package soldavio.binding;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.soldavio.okjoysdk.view.widget.SoldaVioCustomAgreementTextView;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomCodeEditText;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.activity.BaseFragment;
import soldavio.net.FreeLoginRequest;
import soldavio.net.LoginCallback;
import soldavio.net.ProtocolRequest;
import soldavio.net.ProtocolResponseHandler;
import soldavio.notch.DefaultNotchHelper;
import soldavio.notch.helper.OnCountdownListener;
import soldavio.ui.HelpCenterFragment;
import soldavio.util.SoldaVioHelper;

public class PhoneCodeLoginFragment extends BaseFragment implements View.OnClickListener {
    public View rootView;
    public Button backButton;
    public Button helpButton;
    public SoldaVioCustomCodeEditText codeEditText;
    public SoldaVioCustomAgreementTextView agreementView;
    public Button nextButton;
    /**
     * phone comes from the arguments. code is read from the input field only when the login button
     * is clicked.
     */
    public String phone, code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoldaVioHelper.logDebug("onCreate");
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The "phone" key matches the one RequestCodeCallback writes. If the key is missing,
            // phone stays null, and both send and login then stop with the empty-phone toast.
            phone = bundle.getString("phone");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SoldaVioHelper.logDebug("onCreateView");
        // Layouts and view ids are looked up by name at runtime through SoldaVioHelper, so
        // renaming a resource breaks this lookup without a compile error.
        rootView = inflater.inflate(SoldaVioHelper.getLayoutId(getActivity(), "joy_fragment_code_login_layout"),
                container, false);
        backButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "backButton"));
        helpButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "helpButton"));
        ImageView titleImageView = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "titleImageView"));
        codeEditText = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "codeEditText"));
        agreementView = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "tipsView"));
        nextButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "nextButton"));

        SoldaVioHelper.setInputFilters(codeEditText.getEditText());
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        SoldaVioHelper.logDebug("onStart");

        // 绑定监听
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        codeEditText.rightButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // 恢复验证码重新发送倒计时
        DefaultNotchHelper.instance.setListener(new OnCountdownListener() {
            @Override
            public void onFinish() {
                if (getActivity() != null) {
                    int idDrawableBlue = SoldaVioHelper.getDrawableId(getActivity(), "joy_btn_get_code");
                    codeEditText.rightButton.setBackgroundResource(idDrawableBlue);
                    codeEditText.rightButton.setText("");
                    codeEditText.rightButton.setEnabled(true);
                }
            }

            @Override
            public void onTick(int second) {
                if (getActivity() != null) {
                    // A tick shows the grey, disabled button with the seconds left. onFinish
                    // restores the blue background, clears the label and enables the button again.
                    int idDrawableGray = SoldaVioHelper.getDrawableId(getActivity(), "joy_btn_get_code_border");
                    codeEditText.rightButton.setBackgroundResource(idDrawableGray);
                    codeEditText.rightButton.setEnabled(false);
                    codeEditText.rightButton.setText(String.valueOf(second));
                }
            }
        });

        // 绑定《注册协议》点击事件
        SpannableString spannableString = new SpannableString("阅读并同意《注册协议》");
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SoldaVioHelper.logDebug("点击注册协议");

                // 请求注册协议链接
                SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(activity);
                progressDialog.message = "加载中...";
                progressDialog.show();

                String url = "https://sdk.vendor.example/common/?ct=info&ac=protocol";
                ProtocolRequest requestModel = new ProtocolRequest(activity);
                // On success ProtocolCallback opens ProtocolFragment with the agreement title and
                // URL from the response.
                SoldaVioHelper.postRequest(url, requestModel.getRequestParams(),
                        new ProtocolResponseHandler(new ProtocolCallback(PhoneCodeLoginFragment.this, progressDialog)));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                // 使用主题色，界面已销毁时用白色
                Context context = getActivity();
                int themeColor;
                if (context == null) {
                    // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
                    themeColor = -1;
                } else {
                    // The theme colour is looked up by name in the app's own package, so the
                    // resource must be named joy_theme.
                    int identifier = context.getResources()
                            .getIdentifier("joy_theme", "color", context.getOpPackageName());
                    themeColor = context.getResources().getColor(identifier);
                }
                ds.setColor(themeColor);
            }
        };
        // In the 11-character text, indices 5 up to but not including 11 are 《注册协议》, brackets
        // included. Only that part is clickable and styled as a link.
        spannableString.setSpan(span, 5, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        agreementView.textView.setMovementMethod(LinkMovementMethod.getInstance());
        Context context = getActivity();
        int clearColor;
        if (context == null) {
            clearColor = -1;
        } else {
            int identifier = context.getResources().getIdentifier("joy_clear", "color", context.getOpPackageName());
            clearColor = context.getResources().getColor(identifier);
        }
        // Sets the background colour drawn while the link is pressed: joy_clear when the activity
        // exists, otherwise white (-1).
        agreementView.textView.setHighlightColor(clearColor);
        agreementView.textView.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        // Each click is matched to its view by reference.
        if (backButton == v) {      // 返回到上一级
            returnToPrevious();
        } else if (helpButton == v) {   // 打开帮助中心
            switchFragment(new HelpCenterFragment(), true);
        } else if (codeEditText.rightButton == v) { // 发送短信验证码
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // 请求发送短信验证码
            SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(activity);
            progressDialog.message = "发送中...";
            progressDialog.show();

            // On success SendCodeCallback2 toasts and starts a new 60-second countdown with its
            // own CountdownListener.
            SoldaVioHelper.sendSms(activity, phone, "free", new SendCodeCallback2(this, progressDialog));
        } else if (nextButton == v) {   // 登录
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // The code is read at click time, so whatever is typed before the click is sent.
            code = codeEditText.getText();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // 必须同意了协议才能继续执行登录
            if (!agreementView.agreed) {
                Toast.makeText(activity, "需要同意用户协议才能登录", Toast.LENGTH_SHORT).show();
                return;
            }

            // 发送登录请求
            SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(activity);
            progressDialog.message = "登录中...";
            progressDialog.show();

            String url = "https://sdk.vendor.example/common/?ct=user&ac=freeLogin";
            FreeLoginRequest requestModel = new FreeLoginRequest(activity, phone, code);
            // LoginCallback wraps PhoneCodeLoginCallback, which finishes the activity and notifies
            // the login listener on success.
            SoldaVioHelper.postRequest(url, requestModel.getRequestParams(), new LoginCallback(new PhoneCodeLoginCallback(this, progressDialog)));
        }
    }
}
