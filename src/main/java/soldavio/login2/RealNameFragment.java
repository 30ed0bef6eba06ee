/*
 * Real-name verification screen where the user enters a name and an ID card number. After both are
 * checked non-empty and a logged-in user id is found, it posts a RealNameRequest with a
 * RealNameCallback carrying this fragment, the user and both inputs. Arguments read in onCreate
 * say whether the screen is part of login, part of payment, or mandatory; a mandatory screen hides
 * the back button. A static RealNameListener, set through setListener, is shared by every instance
 * and is told about a cancel when back is pressed during login or payment.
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
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomEditText;

import soldavio.activity.BaseFragment;
import soldavio.callback.RealNameRequest;
import soldavio.callback.RealNameResponseHandler;
import soldavio.support.HelpCenterFragment;
import soldavio.util.SoldaVioHelper;

/**
 * @Desc : 实名认证 Fragment
 */
public class RealNameFragment extends BaseFragment implements View.OnClickListener {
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
     * nameEditText
     */
    public SoldaVioCustomEditText nameEditText;
    /**
     * idCardEditText
     */
    public SoldaVioCustomEditText idCardEditText;
    /**
     * sureButton
     */
    public Button sureButton;

    /**
     * 是否是登录流程
     */
    public boolean isLoginFlow = false;
    /**
     * 是否是支付流程
     */
    public boolean isPayFlow = false;
    /**
     * 必须验证
     */
    public boolean isMustVerify = false;
    /**
     * listener
     */
    public static RealNameListener listener = null;

    /**
     * The flags are read in onCreate, before onCreateView, because the view setup reads
     * isMustVerify to hide the back button. Missing arguments leave all three flags false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            isLoginFlow = bundle.getBoolean("isLogin", false);
            isMustVerify = bundle.getBoolean("isMust", false);
            isPayFlow = bundle.getBoolean("isPay", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(SoldaVioHelper.getLayoutId(getActivity(), "joy_fragment_real_name_layout"), container, false);

        // Find
        backButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "backButton"));
        helpButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "helpButton"));
        nameEditText = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "nameEditText"));
        idCardEditText = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "idCardEditText"));
        sureButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "sureButton"));

        // 处理输入框过滤
        SoldaVioHelper.setInputFilters(nameEditText.getEditText());
        SoldaVioHelper.setInputFilters(idCardEditText.getEditText());

        // With the button gone, the screen offers no tap that reaches the back branch in onClick.
        if (isMustVerify) {
            backButton.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 返回按钮
        if (backButton == v) {
            // In login or payment flows, back ends the whole activity and then tells the listener.
            // Elsewhere goBack returns to the previous screen and the listener is not called.
            if (isLoginFlow || isPayFlow) {
                activity.finish();
                if (listener != null) {
                    listener.onCancel();
                }
            } else {
                goBack();
            }
        }

        // 帮助中心
        else if (helpButton == v) {
            HelpCenterFragment fragment = new HelpCenterFragment();
            showFragment(fragment, true);
        }

        // 确定按钮
        else if (sureButton == v) {
            String name = nameEditText.getText();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(activity, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            String idCard = idCardEditText.getText();
            if (TextUtils.isEmpty(idCard)) {
                Toast.makeText(activity, "身份证号码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // An empty user id means no one is logged in, so only the toast is shown and no
            // request is sent.
            SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(activity);
            if (!TextUtils.isEmpty(user.getUserId())) {
                RealNameRequest request = new RealNameRequest(activity, user.getUserId(), name, idCard);
                RealNameResponseHandler handler = new RealNameResponseHandler(new RealNameCallback(RealNameFragment.this, user, name, idCard));
                SoldaVioHelper.postRequest("https://api.sdkservice.example/common/?ct=user&ac=realName", request.getRequestParams(), handler);
            } else {
                Toast.makeText(activity, "未登录", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 设置观察者
     */
    public static void setListener(RealNameListener listener) {
        RealNameFragment.listener = listener;
    }

    /**
     * 实名认证监听器
     */
    public interface RealNameListener {
        /**
         * 取消
         */
        void onCancel();

        /**
         * 验证过后
         */
        void onVerified(SoldaVioUserModel user);
    }
}
