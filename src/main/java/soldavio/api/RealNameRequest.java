/*
 * Builds the real-name submission: the request id, the person's name and the ID-card number are
 * sent together with the common parameters.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class RealNameRequest extends SoldaVioBaseRequestData {
    public final String requestId;
    public final String realName;
    public final String idCard;

    public RealNameRequest(Context context, String requestId, String realName, String idCard) {
        super(context);
        this.requestId = requestId;
        this.realName = realName;
        this.idCard = idCard;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Calling super first keeps the common parameters the base class fills in. The three
        // fields are then added under the short keys rid, cname and idcard, as given and with no
        // check for null or empty values.
        SoldaVioRequestMap mapData = super.buildRequestParams();
        mapData.putParameter("rid", this.requestId);
        mapData.putParameter("cname", this.realName);
        mapData.putParameter("idcard", this.idCard);
        return mapData;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamevendor.example/common/?ct=user&ac=realName";
    }
}
