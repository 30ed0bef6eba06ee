/*
 * Parameters for the login-activation call: it adds nothing to the base parameters and only
 * supplies its own endpoint address.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

/**
 * 登录激活接口的请求参数
 */
public final class ActivateLoginRequest extends SoldaVioBaseRequestData {
    public ActivateLoginRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://api.portal.example/common/?ct=system&ac=activateLogin";
    }
}
