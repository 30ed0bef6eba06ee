/*
 * Screen for logging in with an SMS code sent to a phone number that comes from the fragment
 * arguments; the number is not typed on this screen. onCreate reads the number, onCreateView
 * inflates the layout and finds views by resource name, and onStart wires the click listeners,
 * reattaches the shared resend countdown and builds the clickable agreement text. onClick then
 * routes taps to back, help, sending a code through SendCodeCallback3, or logging in through
 * PhoneCodeLoginCallback once number, code and agreement are all present.
 */
package soldavio.login2;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.soldavio.okjoysdk.view.widget.SoldaVioCustomAgreementTextView;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomCodeEditText;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.activity.BaseFragment;
import soldavio.callback.FreeLoginRequest;
import soldavio.callback.ProtocolRequest;
import soldavio.callback.ProtocolResponseHandler;
import soldavio.callback.TokenLoginResponseHandler;
import soldavio.support.HelpCenterFragment;
import soldavio.util.SoldaVioHelper;
import soldavio.util2.CountdownHelper;

public class PhoneCodeLoginFragment extends BaseFragment implements View.OnClickListener {

    public Button backButton, helpButton;
    public SoldaVioCustomCodeEditText codeEditText;
    public SoldaVioCustomAgreementTextView tipsView;
    public Button nextButton;

    /**
     * phone is set only from the "phone" argument and stays null without arguments, which stops
     * both the send and the login tap at the empty-number toast; code is read from the input when
     * login is tapped.
     */
    public String phone, code;

    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SoldaVioHelper.logDebug("onCreate");
        Bundle bundle = getArguments();
        if(null != bundle){
            phone = bundle.getString("phone");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SoldaVioHelper.logDebug("onCreateView");
        // Layout and view ids are resolved by name at run time through SoldaVioHelper.
        rootView = inflater.inflate(SoldaVioHelper.getLayoutId(getActivity(), "joy_fragment_code_login_layout"), container, false);
        backButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "backButton"));
        helpButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "helpButton"));
        ImageView titleImageView = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "titleImageView"));
        codeEditText = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "codeEditText"));
        tipsView = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "tipsView"));
        nextButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "nextButton"));

        EditText editText = codeEditText.getEditText();
        SoldaVioHelper.setInputFilters(editText);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        SoldaVioHelper.logDebug("onStart");

        // onStart runs each time the fragment becomes visible, so these listeners, the countdown
        // callback and the agreement text are set again on every start.
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        codeEditText.rightButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // resumeCountdown gives the shared singleton a callback bound to this fragment's current
        // button, with the same button states that CountdownCallback sets.
        CountdownHelper.InstanceHolder.INSTANCE.resumeCountdown(new CountdownHelper.CountdownCallback() {
            @Override
            public void onFinish() {
                if(getActivity() != null){
                    codeEditText.rightButton.setBackgroundResource(SoldaVioHelper.getDrawableId(getActivity(), "joy_btn_get_code"));
                    codeEditText.rightButton.setText("");
                    codeEditText.rightButton.setEnabled(true);
                }
            }

            @Override
            public void onTick(int countdown) {
                if(getActivity() != null){
                    codeEditText.rightButton.setBackgroundResource(SoldaVioHelper.getDrawableId(getActivity(), "joy_btn_get_code_border"));
                    codeEditText.rightButton.setEnabled(false);
                    codeEditText.rightButton.setText(""+countdown);
                }
            }
        });


        // The span from 5 to 11, end exclusive, covers the six characters of the bracketed
        // agreement title after the five-character lead-in, so only the title is clickable.
        SpannableString spannableString2 = new SpannableString("阅读并同意《注册协议》");
        spannableString2.setSpan(new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                SoldaVioHelper.logDebug("点击注册协议");

                // Tapping the link shows a loading dialog and requests the agreement's title and
                // address; ProtocolLoadCallback closes the dialog and opens ProtocolFragment on
                // success.
                SoldaVioCustomProgressDialog dialog = new SoldaVioCustomProgressDialog(activity);
                dialog.message = "加载中...";
                dialog.show();

                ProtocolLoadCallback callback = new ProtocolLoadCallback(PhoneCodeLoginFragment.this, dialog);
                SoldaVioHelper.postRequest("https://sdk.platform.example/common/?ct=info&ac=protocol",
                        new ProtocolRequest(activity).getRequestParams(), new ProtocolResponseHandler(callback));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                Context context = getActivity();
                int color;
                // Without an activity the link color falls back to -1, which as an ARGB int is
                // opaque white; otherwise the joy_theme color is looked up by name in the app's
                // package.
                if (context == null) {
                    color = -1;
                } else {
                    int identifier = context.getResources().getIdentifier("joy_theme", "color", context.getOpPackageName());
                    color = context.getResources().getColor(identifier);
                }
                ds.setColor(color);
            }
        },5, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps; without it the link
        // would only be drawn.
        tipsView.textView.setMovementMethod(LinkMovementMethod.getInstance());
        Context context = getActivity();
        // The highlight shown while the link is pressed uses the joy_clear color, with the same -1
        // fallback when the fragment is detached.
        int highlightColor;
        if (context == null) {
            highlightColor = -1;
        } else {
            int identifier = context.getResources().getIdentifier("joy_clear", "color", context.getOpPackageName());
            highlightColor = context.getResources().getColor(identifier);
        }
        tipsView.textView.setHighlightColor(highlightColor);
        tipsView.textView.setText(spannableString2);
    }

    @Override
    public void onClick(View v) {
        if(backButton == v) {
            goBack();
        } else if(helpButton == v) {
            goNext(new HelpCenterFragment(), true);
        } else if(codeEditText.rightButton == v){

            // Sending a code needs only the phone number; the progress dialog is passed to
            // SendCodeCallback3, which closes it and starts the countdown from 60 on success.
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            }else {

                SoldaVioCustomProgressDialog dialog = new SoldaVioCustomProgressDialog(activity);
                dialog.message = "发送中...";
                dialog.show();

                SendCodeCallback3 callback = new SendCodeCallback3(this, dialog);
                SoldaVioHelper.sendSms(activity, phone, "free", callback);
            }
        } else if(nextButton == v){
            // Login checks run in order: phone number, then the typed code, then the agreement
            // box; the first one that fails shows its toast and nothing is sent.
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(activity, "手机号不能为空", Toast.LENGTH_SHORT).show();
            }else {

                code = codeEditText.getText();
                if(TextUtils.isEmpty(code)) {
                    Toast.makeText(activity, "验证码不能为空", Toast.LENGTH_SHORT).show();
                }else {

                    //点击登录，要勾选协议
                    if(!tipsView.agreed){
                        Toast.makeText(activity, "需要同意用户协议才能登录", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    SoldaVioCustomProgressDialog dialog = new SoldaVioCustomProgressDialog(activity);
                    dialog.message = "登录中...";
                    dialog.show();

                    // 验证码登录：手机号+验证码
                    PhoneCodeLoginCallback callback = new PhoneCodeLoginCallback(this, dialog);
                    // The request carries the phone number and the typed code, and its outcome
                    // reaches PhoneCodeLoginCallback, which closes this dialog and finishes the
                    // activity on success.
                    SoldaVioHelper.postRequest("https://sdk.platform.example/common/?ct=user&ac=freeLogin",
                            new FreeLoginRequest(activity, phone, code).getRequestParams(), new TokenLoginResponseHandler(callback));
                }
            }
        }
    }
}
