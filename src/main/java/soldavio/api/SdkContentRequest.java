/*
 * Describes the request for SDK content. It adds no parameters of its own and only names the
 * endpoint that the base class's common parameters are sent to.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class SdkContentRequest extends SoldaVioBaseRequestData {
    public SdkContentRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamevendor.example/common/?ct=info&ac=sdkContent";
    }
}
