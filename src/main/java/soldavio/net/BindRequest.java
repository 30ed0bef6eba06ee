/*
 * Binds a phone number to the account identified by rid. It sends the phone and verification code
 * on top of the base parameters.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class BindRequest extends SoldaVioBaseRequestData {
    public final String rid;
    public final String phone;
    public final String verifyCode;

    public BindRequest(Context context, String rid, String phone, String verifyCode) {
        super(context);
        this.rid = rid;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // The base map is built first so the shared fields stay in it; this class only appends
        // rid, phone and verify code.
        SoldaVioRequestMap requestMap = super.buildRequestParams();
        // rid, phone and verifyCode are stored as given at construction and read only here, when
        // the map is built.
        requestMap.putParameter("rid", this.rid);
        requestMap.putParameter("phone", this.phone); // 手机号码
        requestMap.putParameter("verify", this.verifyCode); // 验证码
        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.playhub.example/common/?ct=user&ac=bind";
    }
}
