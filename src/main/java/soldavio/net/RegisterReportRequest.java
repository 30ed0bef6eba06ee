/*
 * Describes the user registerReport request; it adds no parameters of its own and relies on those
 * the base class builds.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

public final class RegisterReportRequest extends SoldaVioBaseRequestData {

    public RegisterReportRequest(Context mContext) {
        super(mContext);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=user&ac=registerReport";
    }

}
