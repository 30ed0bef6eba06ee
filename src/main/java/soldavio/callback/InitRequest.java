/*
 * Request with no parameters of its own for the system init endpoint; it leaves the base class's
 * parameter map untouched and only defines the URL.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class InitRequest extends SoldaVioBaseRequestData {

    public InitRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamesdk.example/common/?ct=system&ac=init";
    }
}
