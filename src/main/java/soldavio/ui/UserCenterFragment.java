/*
 * Builds the user-center screen from layout and view ids looked up by name, then routes every
 * button press through one onClick handler. Each account action reads the current user fresh at
 * click time and either shows a toast or swaps in another fragment via replaceFragment. The
 * background image and whether logout is offered come from static values in OrderVerifyDbManager,
 * read in onCreateView. Click listeners and the account label are set in onStart, so the views
 * must exist before it runs, and the label is refreshed on every start.
 */
package soldavio.ui;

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

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkOpenUserCenterListener;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkOpenUserCenterCallBackModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.view.dialog.SoldaVioCustomTipsDialog;

import soldavio.activity.BaseFragment;
import soldavio.binding.BindPhoneFragment;
import soldavio.binding.RealNameFragment;
import soldavio.database.OrderVerifyDbManager;
import soldavio.socket.HeartbeatTask;
import soldavio.util.SoldaVioHelper;

/**
 * 用户中心
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These views are found in onCreateView and used by onStart and onClick; they stay null until
     * the view is created.
     */
    public View rootView;
    public ImageView bgImageView;

    public Button backButton;
    public Button helpButton;
    public TextView accountTextView;

    public Button modifyPwdButton;
    public Button bindingPhoneButton;
    public Button realNameButton;
    public Button logoutButton;

    @Override
    public void onClick(View view) {

        // Buttons are matched by identity against the stored views, so only the views registered
        // in onStart reach a branch.
        if (backButton == view) {

            // 结束Activity，并回调用户中心关闭事件
            getActivity().finish();

            // The activity finishes first; then the host listener, if one is registered, gets
            // onClosed with a model built from null.
            SoldaVioSdkOpenUserCenterListener openUserCenterListener = SoldaVioSdkCallBackManager.openUserCenterListener;
            if (openUserCenterListener != null) {
                SoldaVioSdkOpenUserCenterCallBackModel model = new SoldaVioSdkOpenUserCenterCallBackModel(null);
                openUserCenterListener.onClosed(model);
            }

        } else if (helpButton == view) {

            replaceFragment(new HelpCenterFragment(), true);

        } else if (modifyPwdButton == view) {
            // 判断此账号是否绑定了手机号码，如果绑定了手机号码则可以修改密码，没绑定手机号码则不能修改密码

            // 判断是否有绑定手机号码

            SoldaVioUserModel userModel = SoldaVioCurrentUserManager.getUser(activity);

            // Changing the password is allowed only when the stored phone is neither null nor
            // empty.
            if (TextUtils.isEmpty(userModel.getPhone())) {

                // 如果手机号码没有绑定，则不能修改密码

                Toast.makeText(activity, "此账号未绑定手机号码，无法修改密码", Toast.LENGTH_SHORT).show();

            } else {

                // 手机号码已经绑定，则跳转至修改密码界面

                replaceFragment(new ModifyPasswordFragment(), true);

            }

        } else if (bindingPhoneButton == view) {
            // 判断此账号是否绑定了手机号码，如果绑定了手机号码则不需要绑定了手机号码，如果没有绑定手机号码则进行绑定手机号码操作

            // 判断是否有绑定手机号码

            SoldaVioUserModel userModel = SoldaVioCurrentUserManager.getUser(activity);

            // This is the inverse of the password check: a non-empty phone blocks rebinding and is
            // shown back to the user in a long toast.
            if (!TextUtils.isEmpty(userModel.getPhone())) {

                // 如果手机号码已经绑定，则提示

                Toast.makeText(activity, "您已绑定手机号码：" + userModel.getPhone(), Toast.LENGTH_LONG).show();

            } else {

                // 手机号码没有绑定，则可以进行绑定

                replaceFragment(new BindPhoneFragment(), true);

            }

        } else if (realNameButton == view) {

            // 判断当前账号是否已经完成实名认证，如果已经认证则不提示实名认证，没有认证则进行提示

            SoldaVioUserModel userModel = SoldaVioCurrentUserManager.getUser(activity);

            // Unverified accounts go to RealNameFragment; verified ones only get a toast.
            if (userModel.isReal()) {

                // 如果账号已经完成实名认证，直接提示不需要再次认证

                Toast.makeText(activity, "您已完成实名认证", Toast.LENGTH_SHORT).show();

            } else {

                replaceFragment(new RealNameFragment(), true);

            }

        } else if (logoutButton == view) {

            // 弹窗确认

            SoldaVioCustomTipsDialog dialog = new SoldaVioCustomTipsDialog(activity);

            // Pressing cancel runs no code here, so the user stays logged in.
            dialog.content = "是否确认退出当前账号？";
            dialog.singleButtonMode = true;

            dialog.listener = new SoldaVioCustomTipsDialog.TipsButtonListener() {
                @Override
                public void onCancelButtonClick(View view) {

                }

                // Logout is handed the activity before finish is called on it.
                @Override
                public void onSureButtonClick(View view) {

                    // 执行切换账号操作

                    OKJOYSDK.getInstance().logout(activity);

                    // 结束此Activity

                    getActivity().finish();

                }
            };

            dialog.show();

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Layout and view ids are looked up by resource name through SoldaVioHelper, so these
        // strings must match the resource names.
        rootView = inflater.inflate(SoldaVioHelper.getLayoutId(getActivity(), "joy_fragment_user_center_layout"), container, false);

        bgImageView = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "bgImageView"));

        backButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "backButton"));
        helpButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "helpButton"));
        accountTextView = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "accountTextView"));

        modifyPwdButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "modifyPwdButton"));
        bindingPhoneButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "bindingPhoneButton"));
        realNameButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "realNameButton"));
        logoutButton = rootView.findViewById(SoldaVioHelper.getIdId(getActivity(), "logoutButton"));

        // 加载背景图

        SoldaVioHelper.loadBackgroundImage(getActivity(), OrderVerifyDbManager.backgroundImage, new HeartbeatTask() {

            // The callback supplies either a drawable resource id or a URI; whichever arrives sets
            // the same ImageView.
            @Override
            public void onImageResource(int resId) {
                bgImageView.setImageResource(resId);
            }

            @Override
            public void onImageUri(Uri uri) {
                bgImageView.setImageURI(uri);
            }

        });

        // 账号切换功能关闭时隐藏退出账号按钮

        if (OrderVerifyDbManager.accountSwitchDisabled) {
            // GONE removes the button from the layout, so the click listener set in onStart can
            // never fire for it.
            SoldaVioHelper.logDebug("SDK账号切换功能已关闭");
            logoutButton.setVisibility(View.GONE);
        } else {
            SoldaVioHelper.logDebug("SDK账号切换功能未关闭");
        }

        return rootView;

    }

    /**
     * setOnClickListener replaces any earlier listener, so registering again on each start does
     * not stack handlers.
     */
    @Override
    public void onStart() {
        super.onStart();

        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);

        modifyPwdButton.setOnClickListener(this);
        bindingPhoneButton.setOnClickListener(this);
        realNameButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

        // The name is read on every start, so the label follows whichever user is current when the
        // fragment becomes visible.
        String account = SoldaVioCurrentUserManager.getUserName(activity);
        this.accountTextView.setText("当前账号：" + account);

    }

}
