/*
 * Describes the password-change request, which sends rid, phone, verify, password and repassword
 * on top of the base parameters.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class EditPasswordRequest extends SoldaVioBaseRequestData {

    public final String rid;
    public final String phone;
    public final String verify;
    public final String password;
    public final String repassword;

    public EditPasswordRequest(Context mContext, String rid, String phone, String verify, String password, String repassword) {
        super(mContext);
        this.rid = rid;
        this.phone = phone;
        this.verify = verify;
        this.password = password;
        this.repassword = repassword;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Adds the five fields to the base map under their own names; password and repassword are
        // both sent as given, and no match between them is checked on this side.
        SoldaVioRequestMap params = super.buildRequestParams();
        params.putParameter("rid", this.rid);
        params.putParameter("phone", this.phone);
        params.putParameter("verify", this.verify);
        params.putParameter("password", this.password);
        params.putParameter("repassword", this.repassword);
        return params;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=user&ac=editPassword";
    }

}
