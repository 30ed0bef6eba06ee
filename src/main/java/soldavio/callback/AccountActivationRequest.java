/*
 * Request data for the user activation call: buildRequestParams extends the map the base class
 * builds with one "rid" entry, and getRequestUrl returns a fixed endpoint.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class AccountActivationRequest extends SoldaVioBaseRequestData {

    public final String rid;

    public AccountActivationRequest(Context context, String rid) {
        super(context);
        this.rid = rid;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap soldaVioRequestMap = super.buildRequestParams();
        // rid is put without a null or empty check, unlike the optional rid in TimePointRequest.
        soldaVioRequestMap.putParameter("rid", this.rid);
        return soldaVioRequestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamesdk.example/common/?ct=user&ac=activation";
    }
}
