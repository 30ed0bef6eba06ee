/*
 * Screen that collects a real name and an ID card number and submits them for real-name
 * verification. In onCreate, flags read from the fragment arguments decide whether back is hidden
 * and whether leaving finishes the whole activity. On submit it checks both fields and the cached
 * user, then posts the request. The response goes to a RealNameVerifyCallback that carries this
 * fragment, the user and the entered values. Results reach the host through the static callback
 * set by setCallback.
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
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomEditText;

import soldavio.activity.BaseFragment;
import soldavio.net.RealNameHandler;
import soldavio.net.RealNameRequest;
import soldavio.ui.HelpCenterFragment;
import soldavio.util.SdkHelper;

public class RealNameFragment extends BaseFragment implements View.OnClickListener {

    public View rootView;
    public Button backButton;
    public Button helpButton;
    public SoldaVioCustomEditText nameEdit;
    public SoldaVioCustomEditText idCardEdit;
    public Button sureButton;

    /**
     * Read from the fragment arguments in onCreate; with no arguments all three stay false.
     */
    public boolean isLogin;
    public boolean isMust;
    public boolean isPay;

    /**
     * Static, so it is shared by every instance and outlives the fragment; RealNameVerifyCallback
     * and RealNameSuccessTipListener read it directly.
     */
    public static RealNameCallback callback; // 回调实名认证对象

    public static void setCallback(RealNameCallback callback) {
        RealNameFragment.callback = callback;
    }


    // 设置传递参数
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle data = getArguments();

        if (data != null) {
            isLogin = data.getBoolean("isLogin", false);
            isMust = data.getBoolean("isMust", false);
            isPay = data.getBoolean("isPay", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(SdkHelper.getLayoutId(
                getActivity(),
                "joy_fragment_real_name_layout"), container, false);

        backButton = rootView.findViewById(SdkHelper.getIdId(getActivity(), "backButton"));
        helpButton = rootView.findViewById(SdkHelper.getIdId(getActivity(), "helpButton"));
        nameEdit = rootView.findViewById(SdkHelper.getIdId(getActivity(), "nameEditText"));
        idCardEdit = rootView.findViewById(SdkHelper.getIdId(getActivity(), "idCardEditText"));
        sureButton = rootView.findViewById(SdkHelper.getIdId(getActivity(), "sureButton"));

        //设置输入限制
        SdkHelper.setInputFilters(nameEdit.getEditText());
        SdkHelper.setInputFilters(idCardEdit.getEditText());

        // With isMust the back button is hidden, so the only ways on are submitting or the help
        // screen.
        if (isMust){
            backButton.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Listeners are attached in onStart, after onCreateView has found the views, and are set
        // again each time the fragment restarts.
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (backButton == v) {
            // Back pops this fragment only when isLogin and isPay are both false; otherwise the
            // activity closes and the host callback, if set, gets onCancel.
            if (!isLogin && !isPay){
                goBack();
            } else {
                activity.finish();
                RealNameCallback callback = RealNameFragment.callback;
                if (callback != null) {
                    callback.onCancel();
                }
            }
        } else if(helpButton == v){
            BaseFragment f = new HelpCenterFragment();
            pushFragment(f, true);
        } else if(sureButton == v){
            // The checks run in order: empty name, then empty ID card, then no logged-in user,
            // each stopping with a toast before any request is sent.
            final String name = nameEdit.getText();
            if(TextUtils.isEmpty(name)){
                Toast.makeText(activity, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            final String idCard = idCardEdit.getText();
            if(TextUtils.isEmpty(idCard)){
                Toast.makeText(activity, "身份证号码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // An empty user id on the cached user means nobody is logged in, so no request is
            // sent.
            final SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(activity);
            if (TextUtils.isEmpty(user.getUserId())) {
                Toast.makeText(activity, "未登录", Toast.LENGTH_SHORT).show();
                return;
            }

            final String requestUrl = "https://sdk.gamesdk.example/common/?ct=user&ac=realName";
            final RealNameRequest request = new RealNameRequest(
                    activity,
                    user.getUserId(),
                    name,
                    idCard
            );
            // The verify callback keeps this fragment and the entered values so the response
            // handler can update the user and then close or pop this screen.
            final RealNameVerifyCallback client = new RealNameVerifyCallback(this, user, name, idCard);
            final RealNameHandler httpCallback = new RealNameHandler(client);
            SdkHelper.postRequest(requestUrl, request.getRequestParams(), httpCallback);
        }
    }

    public interface RealNameCallback {

        void onVerified(SoldaVioUserModel userModel);

        void onCancel();
    }
}
