/*
 * Identity verification form taking a real name and an ID card number. Argument flags shape it:
 * isMust hides the back button, and isLogin or isPay make back finish the activity and report
 * cancel through the static callback instead of just leaving the screen. Confirm checks both
 * fields, loads the cached user and, when it has a user id, posts the data with a
 * RealNameSubmitContext carrying this fragment, the user and the inputs. The tips listeners later
 * read that context to close the screen and report the outcome.
 */
package soldavio.login;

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
import soldavio.api.RealNameRequest;
import soldavio.api.RealNameResponseParser;
import soldavio.help.HelpFragment;
import soldavio.util.SoldaVioHelper;

/**
 * 实名认证界面
 */
public class RealNameFragment extends BaseFragment implements View.OnClickListener {

    //布局
    public View rootView;
    public Button backButton;
    public Button helpButton;
    public SoldaVioCustomEditText nameEditText;
    public SoldaVioCustomEditText idCardEditText;
    public Button sureButton;

    /**
     * Static, so every instance shares it and it outlives any one fragment; the back handler and
     * ExitTipsListener read it, and it stays set until setCallback replaces it.
     */
    public static RealNameCallback callback;

    /**
     * True when the form is shown during login; read only by the back button handler.
     */
    public boolean isLogin;

    /**
     * When true, onCreateView hides the back button; this relies on onCreate having read the flag
     * first.
     */
    public boolean isMust;

    /**
     * When true, back and the success dialog finish the activity instead of going back one screen.
     */
    public boolean isPay;

    //设置回调
    public static void setCallback(RealNameCallback callback) {
        RealNameFragment.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取参数
        Bundle arguments = getArguments();
        // With no arguments all three flags stay false, giving a plain form whose back button just
        // goes back.
        if(arguments != null) {
            //是否是登录时候的实名认证
            isLogin = arguments.getBoolean("isLogin", false);
            isMust = arguments.getBoolean("isMust", false);
            isPay = arguments.getBoolean("isPay", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = SoldaVioHelper.getLayoutId(getActivity(), "joy_fragment_real_name_layout");
        rootView = inflater.inflate(layoutId, container, false);

        int backButtonId = SoldaVioHelper.getIdId(getActivity(), "backButton");
        backButton = rootView.findViewById(backButtonId);

        int helpButtonId = SoldaVioHelper.getIdId(getActivity(), "helpButton");
        helpButton = rootView.findViewById(helpButtonId);

        int nameEditTextId = SoldaVioHelper.getIdId(getActivity(), "nameEditText");
        nameEditText = rootView.findViewById(nameEditTextId);

        int idCardEditTextId = SoldaVioHelper.getIdId(getActivity(), "idCardEditText");
        idCardEditText = rootView.findViewById(idCardEditTextId);

        int sureButtonId = SoldaVioHelper.getIdId(getActivity(), "sureButton");
        sureButton = rootView.findViewById(sureButtonId);

        SoldaVioHelper.setInputFilters(nameEditText.getEditText());
        SoldaVioHelper.setInputFilters(idCardEditText.getEditText());

        if(isMust) {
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

        if(backButton == v) {
            //直接返回
            if(isLogin || isPay) {
                //如果是登录步骤中的实名认证则表示登录失败
                activity.finish();
                //加回调
                RealNameCallback callback = RealNameFragment.callback;
                if(callback != null) {
                    callback.onCancel();
                }
            } else {
                goBack();
            }
        }
        //帮助
        else if(helpButton == v) {
            navigateTo(new HelpFragment(), true);
        }
        //确定
        else if(sureButton == v) {

            String name = nameEditText.getText();
            String idcard;

            if(TextUtils.isEmpty(name)) {
                Toast.makeText(activity, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
            } else if(TextUtils.isEmpty(idcard = idCardEditText.getText())) {
                Toast.makeText(activity, "身份证号码不能为空", Toast.LENGTH_SHORT).show();
            } else {

                //获取缓存用户
                SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(activity);

                // A cached user with no id counts as not logged in, and no request is sent.
                if(!TextUtils.isEmpty(user.getUserId())) {

                    //实名认证提交
                    RealNameSubmitContext context = new RealNameSubmitContext(RealNameFragment.this, user, name, idcard);
                    // RealNameResponseParser receives the context so the later steps can reach
                    // this fragment, the user and the typed inputs.
                    SoldaVioHelper.postRequest("https://sdk.example/common/?ct=user&ac=realName", new RealNameRequest(activity, user.getUserId(), name, idcard).getRequestParams(), new RealNameResponseParser(context));
                } else {
                    Toast.makeText(activity, "未登录", Toast.LENGTH_SHORT).show();
                }

            }

        }

    }

    //回调
    public interface RealNameCallback {
        /**
         * onRealNameSuccess receives the cached user that was submitted; onCancel fires when back
         * is pressed in login or pay mode.
         */
        void onRealNameSuccess(SoldaVioUserModel user);
        void onCancel();
    }

}
