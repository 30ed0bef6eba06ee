/*
 * Screen that logs a user in with a phone number passed in the arguments plus an SMS code typed
 * in. onCreate reads the phone, onCreateView inflates the layout and looks up views by resource
 * name, and onStart wires the clicks, a countdown listener for the get-code button and a clickable
 * agreement link. Clicks start network calls whose results go to SendCodeCallback2,
 * ProtocolCallback or PhoneLoginCallback, each given this fragment and the progress dialog it must
 * close; those callbacks read this fragment's public fields such as codeEditText and activity.
 */
package soldavio.login;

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
import soldavio.api.FreeLoginRequest;
import soldavio.api.LoginResultHandler;
import soldavio.api.ProtocolRequest;
import soldavio.api.ProtocolResultHandler;
import soldavio.help.HelpFragment;
import soldavio.ui.CountdownListener;
import soldavio.ui.UserCallbackHolder;
import soldavio.util.SoldaVioHelper;

/**
 * 手机验证码登录页面
 */
public class PhoneCodeLoginFragment extends BaseFragment implements View.OnClickListener {

    //布局
    public View rootView;

    public Button backButton;
    public Button helpButton;

    //验证码输入框
    public SoldaVioCustomCodeEditText codeEditText;
    //用户协议
    public SoldaVioCustomAgreementTextView agreementView;

    //下一步按钮
    public Button nextButton;

    //手机号
    public String phone;
    //验证码
    public String code;

    /**
     * Views are found by names resolved at run time through SoldaVioHelper, not by R constants, so
     * renaming an id in the layout must be matched here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SoldaVioHelper.logDebug("onCreateView");

        int layoutId = SoldaVioHelper.getLayoutId(getActivity(), "joy_fragment_code_login_layout");
        rootView = inflater.inflate(layoutId, container, false);

        //根据id获取实例
        int backButtonId = SoldaVioHelper.getIdId(getActivity(), "backButton");
        backButton = rootView.findViewById(backButtonId);

        int helpButtonId = SoldaVioHelper.getIdId(getActivity(), "helpButton");
        helpButton = rootView.findViewById(helpButtonId);

        int titleImageViewId = SoldaVioHelper.getIdId(getActivity(), "titleImageView");
        ImageView titleImageView = rootView.findViewById(titleImageViewId);

        int codeEditTextId = SoldaVioHelper.getIdId(getActivity(), "codeEditText");
        codeEditText = rootView.findViewById(codeEditTextId);

        int tipsViewId = SoldaVioHelper.getIdId(getActivity(), "tipsView");
        // The agreement widget sits under the tipsView id; its textView is filled in onStart and
        // its agreed flag gates login in onClick.
        agreementView = rootView.findViewById(tipsViewId);

        int nextButtonId = SoldaVioHelper.getIdId(getActivity(), "nextButton");
        nextButton = rootView.findViewById(nextButtonId);

        //过滤输入框
        SoldaVioHelper.setInputFilters(codeEditText.getEditText());

        return rootView;
    }

    /**
     * Runs before onCreateView; with no arguments phone stays null, and both get-code and next
     * then show the empty-phone toast.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SoldaVioHelper.logDebug("onCreate");

        //获取参数
        Bundle arguments = getArguments();

        if (arguments != null) {
            //获取手机号
            phone = arguments.getString("phone");
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        SoldaVioHelper.logDebug("onStart");

        //按钮设置监听
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        //注册获取验证码的按钮
        codeEditText.rightButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        //设置验证码倒计时监听
        UserCallbackHolder.instance.addCountdownListener(new CountdownListener() {
            // Mirrors the styling in CountdownTickListener but bound to this fragment; the
            // getActivity check skips updates once the fragment is detached, because drawable
            // lookup needs a context.
            @Override
            public void onFinish() {
                if(getActivity() != null) {
                    //还原样式
                    int bgId = SoldaVioHelper.getDrawableId(getActivity(), "joy_btn_get_code");
                    codeEditText.rightButton.setBackgroundResource(bgId);
                    codeEditText.rightButton.setText("");
                    codeEditText.rightButton.setEnabled(true);
                }
            }

            @Override
            public void onTick(int count) {
                if(getActivity() != null) {
                    //修改样式
                    int bgId = SoldaVioHelper.getDrawableId(getActivity(), "joy_btn_get_code_border");
                    codeEditText.rightButton.setBackgroundResource(bgId);
                    codeEditText.rightButton.setEnabled(false);
                    codeEditText.rightButton.setText("" + count);
                }
            }
        });

        //设置协议内容
        String text = "阅读并同意《注册协议》";
        // The span covers only the bracketed agreement title: the leading phrase is 5 characters
        // and the whole text 11, so indices 5 to 11 become clickable.
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View v) {
                SoldaVioHelper.logDebug("点击注册协议");

                //获取协议
                SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(activity);
                progressDialog.message = "加载中...";
                progressDialog.show();

                // ProtocolRequest supplies the parameters; ProtocolCallback closes this dialog
                // and, on success, opens ProtocolFragment with the returned title and url.
                SoldaVioHelper.postRequest("https://sdk.example/common/?ct=info&ac=protocol", new ProtocolRequest(activity).getRequestParams(), new ProtocolResultHandler(new ProtocolCallback(PhoneCodeLoginFragment.this, progressDialog)));
            }

            // Underlines the link and colors it with the joy_theme color, falling back to -1 when
            // the fragment has no activity.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                //主题色，取不到时为-1
                Context context = getActivity();
                int color;
                if (context == null) {
                    color = -1;
                } else {
                    // getIdentifier returns 0 for a name that does not exist, and getColor(0) then
                    // throws Resources.NotFoundException.
                    int colorId = context.getResources().getIdentifier("joy_theme", "color", context.getOpPackageName());
                    color = context.getResources().getColor(colorId);
                }
                ds.setColor(color);
            }

        };

        //指定修改内容位置
        spannableString.setSpan(clickableSpan, "阅读并同意".length(), "阅读并同意《注册协议》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for a ClickableSpan to receive taps; without it the link
        // draws but does nothing.
        agreementView.textView.setMovementMethod(LinkMovementMethod.getInstance());
        //点击高亮色，取不到时为-1
        Context context = getActivity();
        int highlightColor;
        if (context == null) {
            highlightColor = -1;
        } else {
            int colorId = context.getResources().getIdentifier("joy_clear", "color", context.getOpPackageName());
            highlightColor = context.getResources().getColor(colorId);
        }
        // The highlight shows behind the span while pressed; it uses the joy_clear color with the
        // same -1 fallback.
        agreementView.textView.setHighlightColor(highlightColor);
        agreementView.textView.setText(spannableString);

    }

    /**
     * Dispatches by comparing the clicked view with the stored fields by identity; all four
     * buttons are registered in onStart.
     */
    @Override
    public void onClick(View v) {
        //返回
        if(backButton == v) {
            goBack();
        }
        //帮助
        else if(helpButton == v) {
            navigateTo(new HelpFragment(), true);
        }
        //获取验证码
        else if(codeEditText.rightButton == v) {

            // phone is set only from the arguments in onCreate; this screen has no field for
            // entering it.
            if(TextUtils.isEmpty(phone)) {
                Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            } else {
                SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(activity);
                progressDialog.message = "发送中...";
                progressDialog.show();

                // The literal is passed to sendSms unchanged; SendCodeCallback2 closes the dialog
                // and, on success, starts the 60-second countdown.
                SoldaVioHelper.sendSms(activity, phone, "free", new SendCodeCallback2(this, progressDialog));
            }
        }
        //下一步
        else if(nextButton == v) {

            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            } else if(TextUtils.isEmpty(code = codeEditText.getText())) {
                Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
            } else {

                //是否同意协议
                if(!agreementView.agreed) {
                    Toast.makeText(activity,"需要同意用户协议才能登录", Toast.LENGTH_SHORT).show();
                } else {
                    SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(activity);
                    progressDialog.message = "登录中...";
                    progressDialog.show();

                    // FreeLoginRequest builds the parameters from phone and code;
                    // PhoneLoginCallback closes the dialog and either finishes the activity or
                    // shows a failure toast.
                    SoldaVioHelper.postRequest("https://sdk.example/common/?ct=user&ac=freeLogin", new FreeLoginRequest(activity, phone,code).getRequestParams(), new LoginResultHandler(new PhoneLoginCallback(this, progressDialog)));
                }
            }
        }
    }

}
