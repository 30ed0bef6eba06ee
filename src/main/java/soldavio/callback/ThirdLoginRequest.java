/*
 * Request data for the third-party login call: it adds type and code to the map the base class
 * builds and points at a fixed endpoint.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class ThirdLoginRequest extends SoldaVioBaseRequestData {

    public final String type;
    public final String code;

    public ThirdLoginRequest(Context context, String type, String code) {
        super(context);
        this.type = type;
        this.code = code;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap soldaVioRequestMap = super.buildRequestParams();
        // Both are put unchecked, so empty or null values are still handed to putParameter.
        soldaVioRequestMap.putParameter("type", this.type);
        soldaVioRequestMap.putParameter("code", this.code);
        return soldaVioRequestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamesdk.example/common/?ct=user&ac=thirdLogin";
    }
}
