/*
 * Shows the SDK user center screen. onCreateView inflates the layout by resource name, looks up
 * its views, starts loading the background image and hides logout when account switching is
 * closed. onStart wires each button to this fragment and shows the current user name. onClick
 * dispatches on the pressed button: back finishes the activity and notifies
 * openUserCenterListener, and help, change-password, bind-phone and real-name open further
 * fragments via switchFragment. Logout asks for confirmation before calling the SDK logout. The
 * current user is re-read from SoldaVioCurrentUserManager on each click.
 */
package soldavio.support;

import android.app.Activity;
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
import soldavio.background.UriResultListener;
import soldavio.data.AppState;
import soldavio.login2.BindPhoneFragment;
import soldavio.login2.RealNameFragment;
import soldavio.util.SoldaVioHelper;

public class UserCenterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * View fields are filled in onCreateView and used by onStart and onClick, so neither may run
     * before the view is created.
     */
    public View mainView;
    public ImageView bgImageView;
    public Button backButton;
    public Button helpButton;
    public TextView accountTextView;
    public Button modifyPwdButton;
    public Button bindingPhoneButton;
    public Button realNameButton;
    public Button logoutButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and view ids are resolved by name through SoldaVioHelper, so a renamed resource
        // is not caught at compile time.
        mainView = inflater.inflate(
                SoldaVioHelper.getLayoutId(getActivity(), "joy_fragment_user_center_layout"),
                container, false
        );

        bgImageView = mainView.findViewById(SoldaVioHelper.getIdId(getActivity(), "bgImageView"));
        backButton = mainView.findViewById(SoldaVioHelper.getIdId(getActivity(), "backButton"));
        helpButton = mainView.findViewById(SoldaVioHelper.getIdId(getActivity(), "helpButton"));
        accountTextView = mainView.findViewById(SoldaVioHelper.getIdId(getActivity(), "accountTextView"));
        modifyPwdButton = mainView.findViewById(SoldaVioHelper.getIdId(getActivity(), "modifyPwdButton"));
        bindingPhoneButton = mainView.findViewById(SoldaVioHelper.getIdId(getActivity(), "bindingPhoneButton"));
        realNameButton = mainView.findViewById(SoldaVioHelper.getIdId(getActivity(), "realNameButton"));
        logoutButton = mainView.findViewById(SoldaVioHelper.getIdId(getActivity(), "logoutButton"));

        // 加载背景图片
        SoldaVioHelper.loadBackgroundImage(getActivity(), AppState.sdkIndexImage, new UriResultListener() {
            @Override
            public void onResult(Uri uri) {
                // 设置图片
                bgImageView.setImageURI(uri);
            }

            @Override
            public void onError(int errorCode) {
                // 加载本地图片
                bgImageView.setImageResource(errorCode);
            }
        });

        // Only visibility changes; onStart still attaches the click listener, but a GONE button
        // cannot be tapped.
        if (AppState.accountChangeClosed) {
            SoldaVioHelper.logDebug("SDK账号切换功能已关闭");
            // 隐藏登出按钮
            logoutButton.setVisibility(View.GONE);
        } else {
            SoldaVioHelper.logDebug("SDK账号切换功能未关闭");
        }

        return mainView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are attached on every start, and setting this fragment again simply replaces
        // the previous listener.
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        modifyPwdButton.setOnClickListener(this);
        bindingPhoneButton.setOnClickListener(this);
        realNameButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        // 显示当前账号
        String username = SoldaVioCurrentUserManager.getUserName(activity);
        accountTextView.setText("当前账号：" + username);
    }

    @Override
    public void onClick(View v) {
        if (backButton == v) { // 返回按钮
            // The activity is finished first, then onClosed is sent with a model built from null.
            getActivity().finish();
            // 触发关闭用户中心回调
            SoldaVioSdkOpenUserCenterListener openUserCenterListener =
                    SoldaVioSdkCallBackManager.openUserCenterListener;
            if (null != openUserCenterListener) {
                openUserCenterListener.onClosed(new SoldaVioSdkOpenUserCenterCallBackModel(null));
            } // end if
            return;
        } else if (helpButton == v) { // 帮助中心
            // 跳转到帮助中心
            switchFragment(new HelpCenterFragment(), true);
            return;
        } else if (modifyPwdButton == v) { // 修改密码
            // 判断是否绑定手机号码
            SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(activity);
            String phone = user.getPhone();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(activity, "此账号未绑定手机号码，无法修改密码", Toast.LENGTH_SHORT).show();
                return;
            }
            switchFragment(new ModifyPasswordFragment(), true);
            return;
        } else if (bindingPhoneButton == v) { // 绑定手机号码
            SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(activity);
            String phone = user.getPhone();
            // The reverse check: an account that already has a phone only sees a toast with the
            // number instead of the bind page.
            if (!TextUtils.isEmpty(phone)) {
                // 显示已绑定手机号码
                Toast.makeText(activity, "您已绑定手机号码：" + phone, Toast.LENGTH_LONG).show();
                return;
            } // end if
            // 跳转绑定手机号码
            switchFragment(new BindPhoneFragment(), true);
            return;
        } else if (realNameButton == v) { // 实名认证
            SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(activity);
            // Verified accounts get a toast; only unverified ones reach RealNameFragment.
            if (user.isReal()) {
                // 显示已完成实名认证提示
                Toast.makeText(activity, "您已完成实名认证", Toast.LENGTH_SHORT).show();
                return;
            } // end if
            // 跳转实名认证
            switchFragment(new RealNameFragment(), true);
            return;
        } else if (logoutButton == v) { // 切换账号
            // 切换账号/登出
            SoldaVioCustomTipsDialog soldaVioCustomTipsDialog = new SoldaVioCustomTipsDialog(activity);
            soldaVioCustomTipsDialog.content = "是否确认退出当前账号？";
            soldaVioCustomTipsDialog.singleButtonMode = true;
            // Only the confirm button acts; cancel is an empty handler, so dismissing leaves the
            // user logged in and the user center open.
            soldaVioCustomTipsDialog.listener = new SoldaVioCustomTipsDialog.TipsButtonListener() {
                // Logs out through the SDK singleton, then finishes the hosting activity; unlike
                // the back button, no onClosed event is sent.
                @Override
                public void onSureButtonClick(View v) {
                    // 切换账号
                    OKJOYSDK.getInstance().logout(activity);
                    // 关闭用户中心
                    getActivity().finish();
                }

                @Override
                public void onCancelButtonClick(View v) {
                }
            };
            soldaVioCustomTipsDialog.show();
        }
    }

}
