/*
 * Shows the main login screen and starts each login route from one click handler: an SMS code sent
 * to a typed phone number, a move to account login or the help center, a guest login posted to the
 * server, and WeChat, QQ or TapTap login through their SDKs. onCreate configures the shared
 * WxLoginSession, QqLoginHelper and TapLoginHelper singletons from AppState. onCreateView finds
 * the views and hides each third-party button whose keys are missing, and onStart makes this
 * fragment the click listener of every button. Each route hands its outcome to a listener object
 * holding this fragment, and those listeners report to the inside login callback.
 */
package soldavio.login2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soldavio.okjoysdk.login.third.qq.listener.SoldaVioQQLoginListener;
import com.soldavio.okjoysdk.login.third.wx.listener.SoldaVioWXLoginListener;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomEditText;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tds.common.entities.TapConfig;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

import soldavio.activity.BaseFragment;
import soldavio.api.WxLoginSession;
import soldavio.background.UriResultListener;
import soldavio.binding.QqLoginHelper;
import soldavio.callback.LoginResponseParser;
import soldavio.callback.OpenLoginRequest;
import soldavio.data.AppState;
import soldavio.support.HelpCenterFragment;
import soldavio.taptap.TapLoginHelper;
import soldavio.util.SoldaVioHelper;

public class MainLoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Every view field stays null until onCreateView assigns it, and onStart dereferences each
     * button, so the layout must contain every id looked up there.
     */
    public View rootView;
    public ImageView backgroundImage;
    public Button backButton, helpButton;
    public SoldaVioCustomEditText phoneEditText;
    public Button codeButton;
    public TextView tipsView;
    public Button accountButton, visitorButton, wxButton, qqButton, tapButton;

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the fields; a view matching none of them does
        // nothing.
        if (backButton == v) {
            // Finishing the host activity closes the whole login screen; onStart hides this
            // button, so this branch is reached only if the button is made visible again.
            getActivity().finish();
        } else if (helpButton == v) {
            // 助手
            HelpCenterFragment helpCenterFragment = new HelpCenterFragment();
            showFragment(helpCenterFragment, true);
        } else if (codeButton == v) {
            String phone = phoneEditText.getText();
            // An empty phone number stops here with a log line and a toast, and no request or
            // dialog is created.
            if (TextUtils.isEmpty(phone)) {
                SoldaVioHelper.logDebug("手机号不能为空");
                Toast.makeText(this.hostActivity, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // 发送验证码（验证码登录）
            SoldaVioCustomProgressDialog dialog = new SoldaVioCustomProgressDialog(this.hostActivity);
            dialog.message = "发送中...";
            dialog.show();

            // The dialog and the phone go to SendCodeCallback2, which cancels the dialog on both
            // outcomes and reuses the phone to open the code-entry screen.
            SoldaVioHelper.sendSms(this.hostActivity, phone, "free", new SendCodeCallback2(this, dialog, phone));
        } else if (accountButton == v) {
            // 账号登录
            AccountLoginFragment accountLoginFragment = new AccountLoginFragment();
            showFragment(accountLoginFragment, true);
        } else if (visitorButton == v) {
            // 游客登录
            SoldaVioCustomProgressDialog dialog = new SoldaVioCustomProgressDialog(this.hostActivity);
            dialog.message = "登录中...";
            dialog.show();

            // For guest login, OpenLoginRequest builds the form parameters from the activity, and
            // LoginResponseParser turns the server reply into a result for VisitorLoginCallback,
            // which cancels the dialog and reports the user.
            Activity activity = this.hostActivity;
            OpenLoginRequest openLoginRequest = new OpenLoginRequest(activity);
            VisitorLoginCallback visitorLoginCallback = new VisitorLoginCallback(this, dialog);
            LoginResponseParser responseParser = new LoginResponseParser(visitorLoginCallback);
            String url = "https://sdk.gamehub.example/common/?ct=user&ac=openLogin";
            SoldaVioHelper.postRequest(url, openLoginRequest.getRequestParams(), responseParser);
        } else if (wxButton == v) {
            // 微信登录
            WxLoginSession wxLoginSession = WxLoginSession.SingletonHolder.instance;
            WxLoginListener wxLoginListener = new WxLoginListener(this);
            // The checks run in order, so a missing appId is reported before the install check;
            // this also keeps wxApi from being touched when onCreate never created it because
            // AppState had no WeChat appId.
            if (TextUtils.isEmpty(wxLoginSession.appId)) {
                SoldaVioHelper.logDebug("微信参数 appId 未配置");
                wxLoginListener.onFailure(SoldaVioWXLoginListener.ErrorCode.ERROR_NO_APPID, "微信参数 appId 未配置");
            } else if (!wxLoginSession.wxApi.isWXAppInstalled()) {
                SoldaVioHelper.logDebug("未安装微信");
                wxLoginListener.onFailure(SoldaVioWXLoginListener.ErrorCode.ERROR_UNINSTALL, "未安装微信");
            } else {
                // The listener is stored on the shared session before sendReq, because the login
                // result comes back after this method has returned.
                wxLoginSession.wxLoginListener = wxLoginListener;

                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "joy_sdk_wx_state";
                wxLoginSession.wxApi.sendReq(req);

                // loginPending is set only after the request has been sent; both failure branches
                // leave it unchanged.
                wxLoginSession.loginPending = true;
            }
        } else if (qqButton == v) {
            // QQ登录
            QqLoginHelper qqLoginHelper = QqLoginHelper.SingletonHolder.instance;
            Activity activity = getActivity();
            QqLoginListener qqLoginListener = new QqLoginListener(this);
            // Same order as WeChat: the tencent instance exists only when onCreate saw a non-empty
            // QQ appId, so the appId check must come before isQQInstalled.
            if (TextUtils.isEmpty(qqLoginHelper.appId)) {
                SoldaVioHelper.logDebug("QQ 参数 appId 未配置");
                qqLoginListener.onFailure(SoldaVioQQLoginListener.ErrorCode.ERROR_NO_APPID, "QQ 参数 appId 未配置");
            } else if (!qqLoginHelper.tencent.isQQInstalled(activity)) {
                SoldaVioHelper.logDebug("未安装QQ");
                qqLoginListener.onFailure(SoldaVioQQLoginListener.ErrorCode.ERROR_UNINSTALL, "未安装QQ");
            } else {
                qqLoginHelper.loginListener = qqLoginListener;


                Map<String, Object> map = new HashMap<>();
                int orientation = activity.getResources().getConfiguration().orientation;
                // In landscape the SDK is asked to restore landscape orientation; in portrait the
                // key is left out entirely.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    map.put(Constants.KEY_RESTORE_LANDSCAPE, Boolean.TRUE);
                }
                map.put(Constants.KEY_SCOPE, "all");

                // Login is given the helper's uiListener; the QqLoginListener built above is not
                // passed here and is reachable only through qqLoginHelper.loginListener.
                qqLoginHelper.tencent
                        .login(activity,
                                qqLoginHelper.uiListener,
                                map);
            }
        } else if (tapButton == v) {
            // TapTap登录
            TapLoginHelper tapLoginHelper = TapLoginHelper.InstanceHolder.instance;
            Activity activity = getActivity();
            TapLoginListener tapLoginListener = new TapLoginListener(MainLoginFragment.this);
            // Configuration failures use code 1 for a missing client id and code 2 for a missing
            // client secret.
            if (TextUtils.isEmpty(tapLoginHelper.clientId)) {
                SoldaVioHelper.logDebug("TapTap 参数 appId 未配置");
                tapLoginListener.handleFailure(1, "TapTap 参数 appId 未配置");
            } else if (TextUtils.isEmpty(tapLoginHelper.clientSecret)) {
                SoldaVioHelper.logDebug("TapTap 参数 appSecret 未配置");
                tapLoginListener.handleFailure(2, "TapTap 参数 appSecret 未配置");
            } else {
                tapLoginHelper.loginCallback = tapLoginListener;


                // An existing token is logged out first, so the login call below starts with no
                // session in place.
                if (TapBootstrap.getCurrentToken() != null) {
                    SoldaVioHelper.logDebug("logout before TapTap login");
                    TapBootstrap.logout();
                }

                TapBootstrap.login(activity, 0, "public_profile");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoldaVioHelper.logDebug("SoldaVioMainLoginFragment onCreate");


        // 微信初始化
        if (!TextUtils.isEmpty(AppState.wxAppId)) {
            WxLoginSession wxLoginSession = WxLoginSession.SingletonHolder.instance;
            wxLoginSession.appId = AppState.wxAppId;
            // The third argument, true, is the WeChat SDK's checkSignature flag.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(getActivity(), wxLoginSession.appId, true);
            wxLoginSession.wxApi = wxApi;

            // 将该app注册到微信
            wxLoginSession.wxApi.registerApp(wxLoginSession.appId);
        }

        // QQ初始化
        if (!TextUtils.isEmpty(AppState.qqAppId)) {
            QqLoginHelper qqLoginHelper = QqLoginHelper.SingletonHolder.instance;
            Activity activity = getActivity();
            String qqAppId = AppState.qqAppId;
            qqLoginHelper.activity = activity;
            qqLoginHelper.appId = qqAppId;
            // The QQ instance is created from the application context, while the helper also keeps
            // the activity itself.
            qqLoginHelper.tencent = Tencent.createInstance(qqAppId, activity.getApplicationContext());
        }

        // TapTap初始化
        if (!TextUtils.isEmpty(AppState.tapClientId) &&
                !TextUtils.isEmpty(AppState.tapClientSecret)) {
            TapLoginHelper tapLoginHelper = TapLoginHelper.InstanceHolder.instance;
            Activity activity = getActivity();
            String tapClientId = AppState.tapClientId;
            String tapClientSecret = AppState.tapClientSecret;
            tapLoginHelper.activity = activity;
            tapLoginHelper.clientId = tapClientId;
            tapLoginHelper.clientSecret = tapClientSecret;
            TapBootstrap.init(activity,
                    new TapConfig.Builder().withAppContext(activity.getApplicationContext()).withClientId(tapLoginHelper.clientId)
                            .withClientSecret(tapLoginHelper.clientSecret).withRegionType(1).build());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SoldaVioHelper.logDebug("SoldaVioMainLoginFragment onActivityResult");

        // Only logs the call and hands the result on to the base class unchanged.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SoldaVioHelper.logDebug("SoldaVioMainLoginFragment onCreateView");

        // Layout and view ids are looked up by resource name at runtime through SoldaVioHelper
        // rather than through generated constants.
        rootView = inflater.inflate(SoldaVioHelper.getLayoutId(getActivity(), "joy_fragment_main_login_layout"), container, false);

        ImageView borderView = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "borderView"));

        backgroundImage = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "bgImageView"));
        backButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "backButton"));
        helpButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "helpButton"));
        phoneEditText = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "phoneEditText"));
        codeButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "codeButton"));
        tipsView = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "tipsView"));
        accountButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "accountButton"));
        visitorButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "visitorButton"));
        wxButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "wxButton"));
        qqButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "qqButton"));
        tapButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "tapButton"));

        // The background comes from AppState.sdkIndexImage; on failure the listener receives a
        // resource id and shows that image instead.
        SoldaVioHelper.loadBackgroundImage(getActivity(), AppState.sdkIndexImage, new UriResultListener() {
            @Override
            public void onResult(Uri uri) {
                backgroundImage.setImageURI(uri);
            }

            @Override
            public void onError(int resId) {
                backgroundImage.setImageResource(resId);
            }
        });

        // The filters go on the inner EditText of the custom widget, not on the widget itself.
        SoldaVioHelper.setInputFilters(phoneEditText.getEditText());

        tipsView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);


        // The visibility rules here mirror the setup conditions in onCreate, so a shown button
        // always has a configured SDK behind it.
        if (TextUtils.isEmpty(AppState.wxAppId)) {
            wxButton.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(AppState.qqAppId)) {
            qqButton.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(AppState.tapClientId) ||
                TextUtils.isEmpty(AppState.tapClientSecret)) {
            tapButton.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        SoldaVioHelper.logDebug("SoldaVioMainLoginFragment onStart");

        // Listeners are set again on each start; setOnClickListener replaces the previous
        // listener, so repeated starts do not stack clicks.
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        accountButton.setOnClickListener(this);
        visitorButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        tapButton.setOnClickListener(this);

        // The back button is hidden on every start, whatever the layout declares.
        backButton.setVisibility(View.GONE);
    }
}
