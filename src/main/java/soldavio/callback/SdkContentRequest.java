/*
 * Requests SDK content with only the base parameters. The sole override points the call at the
 * info/sdkContent action.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class SdkContentRequest extends SoldaVioBaseRequestData {

    public SdkContentRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=info&ac=sdkContent";
    }
}
