/*
 * Request data for the free login call: it puts the phone and verify values into the map the base
 * class builds and targets a fixed endpoint.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class FreeLoginRequest extends SoldaVioBaseRequestData {

    public final String phone;
    public final String verify;

    public FreeLoginRequest(Context context, String phone, String verify) {
        super(context);
        this.phone = phone;
        this.verify = verify;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap soldaVioRequestMap = super.buildRequestParams();
        // Neither value is checked before it is put, so empty strings are handed to putParameter
        // as they are.
        soldaVioRequestMap.putParameter("phone", this.phone);
        soldaVioRequestMap.putParameter("verify", this.verify);
        return soldaVioRequestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamesdk.example/common/?ct=user&ac=freeLogin";
    }
}
