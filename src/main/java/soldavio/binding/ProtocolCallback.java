/*
 * Handles the response to the agreement link request made from PhoneCodeLoginFragment. On success
 * it cancels the loading dialog and opens a ProtocolFragment with the returned title and URL in
 * its arguments, adding it to the back stack through the phone fragment. On failure it cancels the
 * dialog and logs the message. Nothing is shown to the user, so the tap appears to do nothing.
 */
package soldavio.binding;

import android.app.Fragment;
import android.os.Bundle;

import com.soldavio.okjoysdk.entity.response.SoldaVioProtocolResponseModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.net.ResultCallback;
import soldavio.util.SoldaVioHelper;

public class ProtocolCallback implements ResultCallback {
    public final PhoneCodeLoginFragment phoneFragment;
    public final SoldaVioCustomProgressDialog progressDialog;

    @Override
    public void onSuccess(Object obj) {
        // The response must be a SoldaVioProtocolResponseModel, or the cast throws before the
        // dialog is closed.
        SoldaVioProtocolResponseModel responseModel = (SoldaVioProtocolResponseModel) obj;

        // 关闭加载对话框
        if (progressDialog.isShowing()) progressDialog.cancel();

        // 显示协议界面
        String title = responseModel.data.getTitle();
        String url = responseModel.data.getUrl();
        SoldaVioHelper.logDebug("标题：" + title);
        SoldaVioHelper.logDebug("链接：" + url);

        // 创建注册协议界面
        Fragment pf = new ProtocolFragment();
        Bundle bundle = new Bundle();
        // The "title" and "url" keys must match the keys ProtocolFragment reads in onCreate.
        bundle.putString("title", title);
        bundle.putString("url", url);
        pf.setArguments(bundle);
        phoneFragment.switchFragment(pf, true);
    }

    @Override
    public void onFail(int code, String message) {
        // 退出加载对话框
        if (progressDialog.isShowing()) progressDialog.cancel();
        SoldaVioHelper.logDebug("获取协议失败：" + message);
    }

    public ProtocolCallback(PhoneCodeLoginFragment phoneFragment, SoldaVioCustomProgressDialog progressDialog) {
        this.phoneFragment = phoneFragment;
        this.progressDialog = progressDialog;
    }
}
