/*
 * Parameters for the phone-bind call: the base parameters plus the rid, phone number and
 * verification code, all fixed at construction.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

/**
 * 手机号绑定接口的请求参数
 */
public final class PhoneBindRequest extends SoldaVioBaseRequestData {
    public final String rid;
    public final String phone;
    public final String verifyCode;

    public PhoneBindRequest(Context context, String rid, String phone, String verifyCode) {
        super(context);
        this.rid = rid;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // The extra keys are added on top of the base map, so a base parameter with the same name
        // would be overwritten, depending on how putParameter handles duplicates.
        SoldaVioRequestMap map = super.buildRequestParams();
        map.putParameter("rid", rid);
        map.putParameter("phone", phone);
        // The field verifyCode is sent under the key "verify", not under its field name.
        map.putParameter("verify", verifyCode);
        return map;
    }

    @Override
    public String getRequestUrl() {
        return "https://api.portal.example/common/?ct=user&ac=bind";
    }
}
