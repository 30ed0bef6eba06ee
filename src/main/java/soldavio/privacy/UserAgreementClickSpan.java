/*
 * Clickable span for the service-agreement link. A click builds a ProtocolRequest from the
 * dialog's context and posts it with a ProtocolResponseHandler; on success it opens the returned
 * url through the dialog, and on failure it shows a short toast.
 */
package soldavio.privacy;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioProtocolResponseModel;
import com.soldavio.okjoysdk.view.dialog.SoldaVioPrivacyPolicyDialog;

import soldavio.callback.HttpResultCallback;
import soldavio.callback.ProtocolRequest;
import soldavio.callback.ProtocolResponseHandler;
import soldavio.util.SoldaVioHelper;

// 点击《服务协议》：查询协议链接后用浏览器打开
public class UserAgreementClickSpan extends ClickableSpan {
    public final SoldaVioPrivacyPolicyDialog dialog;

    public UserAgreementClickSpan(SoldaVioPrivacyPolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        SoldaVioHelper.logDebug("点击服务协议");
        ProtocolRequest request = new ProtocolRequest(dialog.context);
        SoldaVioHelper.postRequest(request.getRequestUrl(), request.getRequestParams(), new ProtocolResponseHandler(new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Expects a SoldaVioProtocolResponseModel with non-null data; any other type
                // throws ClassCastException, and a null data field throws NullPointerException.
                SoldaVioPrivacyPolicyDialog.openBrowser(dialog, dialog.context, ((SoldaVioProtocolResponseModel) data).data.getUrl());
            }

            @Override
            public void onFail(int code, String msg) {
                // The error code is dropped; only msg reaches the user.
                Toast.makeText(dialog.context, "获取服务协议失败：" + msg, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
