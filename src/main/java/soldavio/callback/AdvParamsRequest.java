/*
 * Requests ad parameters with only the base parameters, since nothing is added. The only override
 * points the call at the info/advParams action.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class AdvParamsRequest extends SoldaVioBaseRequestData{

    public AdvParamsRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=info&ac=advParams";
    }
}
