/*
 * Parameters for the anonymous login call: the base parameters plus an openid, sent to the
 * open-login endpoint.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

/**
 * 匿名登录接口的请求参数
 */
public final class OpenLoginRequest extends SoldaVioBaseRequestData {
    public OpenLoginRequest(Context context) {
        super(context);
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap map = super.buildRequestParams();
        // The openid is the base class's device id rather than a value from the caller, so the
        // caller supplies nothing but a Context.
        map.putParameter("openid", super.getDeviceId());
        return map;
    }

    @Override
    public String getRequestUrl() {
        return "https://api.portal.example/common/?ct=user&ac=openLogin";
    }
}
