/*
 * Receives the agreement lookup result for PhoneCodeLoginFragment: it closes the loading dialog,
 * then on success opens a ProtocolFragment with the returned title and url as arguments. On
 * failure it only logs the message, so the user sees the dialog close and nothing else.
 */
package soldavio.login;

import android.os.Bundle;

import com.soldavio.okjoysdk.entity.response.SoldaVioProtocolResponseModel;
import com.soldavio.okjoysdk.view.widget.SoldaVioCustomProgressDialog;

import soldavio.api.ResultCallback;
import soldavio.util.SoldaVioHelper;

/**
 * 获取协议结果回调
 */
public class ProtocolCallback implements ResultCallback {

    public final PhoneCodeLoginFragment fragment;
    public final SoldaVioCustomProgressDialog progressDialog;

    public ProtocolCallback(PhoneCodeLoginFragment fragment, SoldaVioCustomProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(Object result) {
        // Any other result type throws ClassCastException here, before the dialog is closed.
        SoldaVioProtocolResponseModel responseModel = (SoldaVioProtocolResponseModel) result;

        //关闭提示
        if(progressDialog.isShowing())
            progressDialog.cancel();

        //获取内容
        String title = responseModel.data.getTitle();
        String url = responseModel.data.getUrl();

        SoldaVioHelper.logDebug("标题：" + title);
        SoldaVioHelper.logDebug("链接：" + url);

        //跳转协议界面
        ProtocolFragment protocolFragment = new ProtocolFragment();
        // These keys must match the ones read in ProtocolFragment.onCreate.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        protocolFragment.setArguments(bundle);
        fragment.navigateTo(protocolFragment, true);
    }

    @Override
    public void onFail(int code, String message) {
        //关闭提示
        if(progressDialog.isShowing())
            progressDialog.cancel();
        SoldaVioHelper.logDebug("获取协议失败：" + message);
    }

}
