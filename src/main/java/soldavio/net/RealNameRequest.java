/*
 * Builds the real-name verification request. The constructor stores the rid together with the name
 * and ID number. buildRequestParams adds all three, under the keys rid, cname and idcard, to the
 * common parameters from the base class before the request goes to the endpoint from
 * getRequestUrl.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class RealNameRequest extends SoldaVioBaseRequestData {

    public final String rid;

    //真实姓名
    public final String cname;
    //身份证号
    public final String idcard;

    /**
     * 实名认证请求
     *
     * @param cname  真实姓名
     * @param idcard 身份证号
     */
    public RealNameRequest(Context context, String rid, String cname, String idcard) {
        super(context);
        this.rid = rid;
        this.cname = cname;
        this.idcard = idcard;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.service.example/common/?ct=user&ac=realName";
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // The values are not checked here; whatever the caller passed is added to the map
        // unchanged.
        SoldaVioRequestMap soldaVioRequestMap = super.buildRequestParams();
        soldaVioRequestMap.putParameter("rid", rid);
        soldaVioRequestMap.putParameter("cname", cname);
        soldaVioRequestMap.putParameter("idcard", idcard);
        return soldaVioRequestMap;
    }
}
