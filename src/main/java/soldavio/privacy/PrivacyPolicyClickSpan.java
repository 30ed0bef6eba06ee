/*
 * Clickable span for the privacy-policy link. A click builds a PolicyRequest from the dialog's
 * context and posts it; on success it opens the returned url through the dialog, and on failure it
 * shows a short toast.
 */
package soldavio.privacy;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.soldavio.okjoysdk.entity.response.SoldaVioProtocolResponseModel;
import com.soldavio.okjoysdk.view.dialog.SoldaVioPrivacyPolicyDialog;

import soldavio.callback.AgreementResponseHandler;
import soldavio.callback.HttpResultCallback;
import soldavio.callback.PolicyRequest;
import soldavio.util.SoldaVioHelper;

// 点击《隐私政策》：查询政策链接后用浏览器打开
public class PrivacyPolicyClickSpan extends ClickableSpan {
    public final SoldaVioPrivacyPolicyDialog dialog;

    public PrivacyPolicyClickSpan(SoldaVioPrivacyPolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        SoldaVioHelper.logDebug("点击隐私政策");
        PolicyRequest request = new PolicyRequest(dialog.context);
        SoldaVioHelper.postRequest(request.getRequestUrl(), request.getRequestParams(), new AgreementResponseHandler(new HttpResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Assumes the handler delivers a SoldaVioProtocolResponseModel with non-null data;
                // another type throws ClassCastException, and a null data field throws
                // NullPointerException.
                SoldaVioPrivacyPolicyDialog.openBrowser(dialog, dialog.context, ((SoldaVioProtocolResponseModel) data).data.getUrl());
            }

            @Override
            public void onFail(int code, String msg) {
                // Only the message is shown; the error code is not used.
                Toast.makeText(dialog.context, "获取隐私政策失败：" + msg, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
