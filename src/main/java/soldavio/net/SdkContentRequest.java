/*
 * Request with no extra parameters: only the base class's common fields are sent, to the endpoint
 * returned by getRequestUrl.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class SdkContentRequest extends SoldaVioBaseRequestData {

    public SdkContentRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.service.example/common/?ct=info&ac=sdkContent";
    }

}
