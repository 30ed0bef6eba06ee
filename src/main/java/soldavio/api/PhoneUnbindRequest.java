/*
 * Parameters for the phone-unbind call. It carries the same three fields and keys as the bind
 * request and differs only in the endpoint it targets.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

/**
 * 手机号解绑接口的请求参数
 */
public final class PhoneUnbindRequest extends SoldaVioBaseRequestData {
    public final String rid;
    public final String phone;
    public final String verifyCode;

    public PhoneUnbindRequest(Context context, String rid, String phone, String verifyCode) {
        super(context);
        this.rid = rid;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // The base parameters come first, and rid, phone and verify are added after them.
        SoldaVioRequestMap map = super.buildRequestParams();
        map.putParameter("rid", rid);
        map.putParameter("phone", phone);
        // verifyCode goes out under the key "verify"; a server expecting another name would not
        // see it.
        map.putParameter("verify", verifyCode);
        return map;
    }

    @Override
    public String getRequestUrl() {
        return "https://api.portal.example/common/?ct=user&ac=unbind";
    }
}
