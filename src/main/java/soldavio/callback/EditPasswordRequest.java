/*
 * Request data for the password edit call: it adds rid, phone, verify, password and repassword to
 * the map the base class builds, then names a fixed endpoint.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class EditPasswordRequest extends SoldaVioBaseRequestData {

    public final String rid;
    public final String phone;
    public final String verify;
    public final String password;
    /**
     * Both password fields are passed on as given; nothing here checks that they match or are
     * non-empty.
     */
    public final String repassword;

    public EditPasswordRequest(Context context, String rid, String phone, String verify, String password, String repassword) {
        super(context);
        this.rid = rid;
        this.phone = phone;
        this.verify = verify;
        this.password = password;
        this.repassword = repassword;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap soldaVioRequestMap = super.buildRequestParams();
        // All five keys are put unconditionally, so a null argument still reaches putParameter.
        soldaVioRequestMap.putParameter("rid", this.rid);
        soldaVioRequestMap.putParameter("phone", this.phone);
        soldaVioRequestMap.putParameter("verify", this.verify);
        soldaVioRequestMap.putParameter("password", this.password);
        soldaVioRequestMap.putParameter("repassword", this.repassword);
        return soldaVioRequestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamesdk.example/common/?ct=user&ac=editPassword";
    }
}
