/*
 * Request with no parameters of its own for the force-update info endpoint; the base class's
 * parameter map is used as built and only the URL is supplied.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class ForceUpdateRequest extends SoldaVioBaseRequestData {

    public ForceUpdateRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamesdk.example/common/?ct=info&ac=forceUpdate";
    }
}
