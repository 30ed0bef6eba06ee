/*
 * Reports a registration with only the base parameters. The sole override points the call at the
 * user/registerReport action.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class RegisterReportRequest extends SoldaVioBaseRequestData {

    public RegisterReportRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=user&ac=registerReport";
    }
}
