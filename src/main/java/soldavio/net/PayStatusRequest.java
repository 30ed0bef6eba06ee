/*
 * Describes the pay status query for a single cno, added to the base request parameters.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class PayStatusRequest extends SoldaVioBaseRequestData {

    public final String cno;

    public PayStatusRequest(Context mContext, String cno) {
        super(mContext);
        this.cno = cno;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // The common base parameters come first, then cno is added; the ct and ac query values in
        // the URL pick the status action.
        SoldaVioRequestMap params = super.buildRequestParams();
        params.putParameter("cno", this.cno);
        return params;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=pay&ac=status";
    }

}
