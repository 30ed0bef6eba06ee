/*
 * Requests policy information with only the base parameters. The sole override points the call at
 * the info/policy action.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class PolicyRequest extends SoldaVioBaseRequestData {

    public PolicyRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=info&ac=policy";
    }
}
