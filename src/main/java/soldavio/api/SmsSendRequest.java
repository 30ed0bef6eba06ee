/*
 * Parameters for sending an SMS code: the base parameters plus the phone number and the SMS type,
 * sent to the SMS endpoint.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

/**
 * 短信验证码接口的请求参数
 */
public final class SmsSendRequest extends SoldaVioBaseRequestData {
    public final String phone;
    /**
     * The type string is passed on as it is, with no check against known values.
     */
    public final String smsType;

    public SmsSendRequest(Context context, String phone, String smsType) {
        super(context);
        this.phone = phone;
        this.smsType = smsType;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap map = super.buildRequestParams();
        map.putParameter("phone", phone);
        // smsType is sent under the key "type", not under its field name.
        map.putParameter("type", smsType);
        return map;
    }

    @Override
    public String getRequestUrl() {
        return "https://api.portal.example/common/?ct=sms&ac=send";
    }
}
