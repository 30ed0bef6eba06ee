/*
 * Shows the account/password login screen and sends the login request. onCreateView inflates the
 * layout, binds every view by resource name and asks SoldaVioHelper for the background image,
 * falling back to a default drawable on error. onStart attaches this fragment as the click
 * listener of all five buttons, and onClick dispatches by comparing the clicked view to each
 * field. The login branch validates both inputs, shows a progress dialog and posts a LoginRequest.
 * Its response flows through LoginResponseHandler into AccountLoginCallback, which is then
 * responsible for cancelling that dialog.
 */
package soldavio.login2;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.soldavio.okjoysdk.view.widget.SoldaVioCustomEditText;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.activity.BaseFragment;
import soldavio.background.UriResultListener;
import soldavio.callback.LoginRequest;
import soldavio.callback.LoginResponseHandler;
import soldavio.data.AppState;
import soldavio.support.HelpCenterFragment;
import soldavio.util.SoldaVioHelper;

/**
 * Account/password login screen. Views are looked up by name through SoldaVioHelper, so the layout
 * ids must match these strings.
 */
public class AccountLoginFragment extends BaseFragment implements View.OnClickListener {

    public View rootView;
    public ImageView backgroundImage;
    // 头部按钮
    public Button backButton;
    public Button helpButton;
    // 输入框
    public SoldaVioCustomEditText accountEditText;
    public SoldaVioCustomEditText passwordEditText;

    // 按钮
    public Button loginButton;
    public Button forgetPwdButton;

    /**
     * Starts true and is flipped on each click of the password field's right button; the input
     * type and eye icon are set from its new value every time.
     */
    public boolean passwordHidden = true;

    // 单例持有者
    public static class InstanceHolder {
        /**
         * The JVM creates INSTANCE once, the first time InstanceHolder is accessed, so that single
         * object is shared by every caller that reads it.
         */
        public static final AccountLoginFragment INSTANCE = new AccountLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(SoldaVioHelper.getLayoutId(getActivity(), "joy_fragment_account_login_layout"), container, false);
        backgroundImage = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "bgImageView"));
        backButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "backButton"));
        helpButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "helpButton"));

        accountEditText = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "accountEditText"));
        passwordEditText = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "passwordEditText"));
        // Filters go on the inner EditText returned by getEditText, since the custom widget wraps
        // it.
        SoldaVioHelper.setInputFilters(accountEditText.getEditText());
        SoldaVioHelper.setInputFilters(passwordEditText.getEditText());

        loginButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "loginButton"));
        forgetPwdButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "forgetPwdButton"));

        // onResult shows the image from the returned Uri; onError receives a resource id from the
        // helper and shows that drawable instead.
        SoldaVioHelper.loadBackgroundImage(getActivity(), AppState.sdkIndexImage, new UriResultListener() {
            @Override
            public void onResult(Uri uri) {
                backgroundImage.setImageURI(uri);
            }

            @Override
            public void onError(int defaultImageResourceId) {
                backgroundImage.setImageResource(defaultImageResourceId);
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached in onStart rather than onCreateView, so they are set again each
        // time the fragment starts; setting the same listener again just replaces it.
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        passwordEditText.rightButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetPwdButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, so each branch matches only the exact view object bound
        // in onCreateView.
        if ( backButton == v ) {
            goBack();
        }
        else if ( helpButton == v ) {
            switchFragment(new HelpCenterFragment(), true);
        }
        else if ( passwordEditText.rightButton == v ) {
            // XOR with true flips the flag: true becomes false on the first click, which shows the
            // password as text with the display icon.
            passwordHidden ^= true;
            // The display icon is the default and is replaced only when the flag is now true.
            int backgroundResourceId = SoldaVioHelper.getDrawableId(getActivity(), "joy_icon_pwd_display");
            if ( passwordHidden ) {
                backgroundResourceId = SoldaVioHelper.getDrawableId(getActivity(), "joy_icon_pwd_not_display");
                passwordEditText.setInputType("password");
            }
            else {
                passwordEditText.setInputType("text");
            }
            // Moves the cursor to the end of the text after the input type changes, e.g. to
            // position 8 for an 8-character password; it is skipped when the field is empty.
            if ( !TextUtils.isEmpty(passwordEditText.getText()) ) {
                passwordEditText.getEditText().setSelection(passwordEditText.getText().length());
            }
            passwordEditText.rightButton.setBackgroundResource(backgroundResourceId);
        }
        else if ( loginButton == v ) {
            String account = accountEditText.getText();
            String password = passwordEditText.getText();
            if ( TextUtils.isEmpty(account) ) {
                Toast.makeText(activity, "账号不能为空", Toast.LENGTH_SHORT).show();
            }
            else if ( TextUtils.isEmpty(password) ) {
                Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
            }
            // 该条件恒为假，此处不限制最短长度
            else if ( password.length() < 0 ) {
                Toast.makeText(activity, "密码长度不能小于6位", Toast.LENGTH_SHORT).show();
            }
            else if ( password.length() > 16) {
                Toast.makeText(activity, "密码长度不能大于16位", Toast.LENGTH_SHORT).show();
            }
            else {
                // A new dialog is created per attempt and passed to AccountLoginCallback, which
                // cancels it on success or failure.
                SoldaVioCustomProgressDialog progressDialog = new SoldaVioCustomProgressDialog(activity);
                progressDialog.message = "登录中...";
                progressDialog.show();
                // The request parameters are built from the trimmed-free raw field text, exactly
                // as typed after the input filters.
                SoldaVioHelper.postRequest("https://sdk.vendor.example/common/?ct=user&ac=login",
                        new LoginRequest(activity, account, password).getRequestParams(),
                        new LoginResponseHandler(new AccountLoginCallback(this, progressDialog)));
            }
        }
        else if ( forgetPwdButton == v) {
            // The forgot-password button only shows a toast and does not navigate anywhere.
            Toast.makeText(activity, "请使用手机号验证码登录，再修改密码", Toast.LENGTH_SHORT).show();
        }
    }

}
