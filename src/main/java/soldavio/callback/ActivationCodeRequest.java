/*
 * Request data for the activation-code call: it adds "rid" and "code" to the map the base class
 * builds and points at a fixed endpoint.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class ActivationCodeRequest extends SoldaVioBaseRequestData {

    public final String rid;
    public final String code;

    public ActivationCodeRequest(Context context, String rid, String code) {
        super(context);
        this.rid = rid;
        this.code = code;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap soldaVioRequestMap = super.buildRequestParams();
        // Both values are put unchecked, in this order, so empty or null arguments are still
        // handed to putParameter.
        soldaVioRequestMap.putParameter("rid", this.rid);
        soldaVioRequestMap.putParameter("code", this.code);
        return soldaVioRequestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamesdk.example/common/?ct=user&ac=activationCode";
    }
}
