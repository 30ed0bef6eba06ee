/*
 * Parameters for the force-update call: it adds no fields to the base parameters and only defines
 * the endpoint address.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

/**
 * 强制更新接口的请求参数
 */
public final class ForceUpdateRequest extends SoldaVioBaseRequestData {
    public ForceUpdateRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://api.portal.example/common/?ct=info&ac=forceUpdate";
    }
}
