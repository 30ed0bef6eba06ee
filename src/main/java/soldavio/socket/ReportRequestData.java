/*
 * Request data for the report message that SocketManager sends when the socket opens. It holds the
 * base parameters plus userid from the given user model, and getRequestUrl supplies the
 * type=report prefix that goes in front of them.
 */
package soldavio.socket;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;

public class ReportRequestData extends SoldaVioBaseRequestData {
    public final SoldaVioUserModel userModel;

    public ReportRequestData(SocketManager helper, Context context, SoldaVioUserModel userModel) {
        super(context);

        this.userModel = userModel;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap baseRequestMap = super.buildRequestParams();
        baseRequestMap.putParameter("userid", userModel.getUserId());

        return baseRequestMap;
    }

    @Override
    public String getRequestUrl() {
        return "type=report";
    }
}
