/*
 * Parameters for the activation call: it sends only the base parameters and overrides nothing but
 * the endpoint address.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

/**
 * 激活接口的请求参数
 */
public final class ActivateRequest extends SoldaVioBaseRequestData {
    public ActivateRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://api.portal.example/common/?ct=system&ac=activate";
    }
}
