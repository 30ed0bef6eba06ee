/*
 * Request data for the time point message call: it adds an optional rid, optional role fields, and
 * in every case the point and ext values to the map the base class builds, then names a fixed
 * endpoint.
 */
package soldavio.callback;

import android.content.Context;
import android.text.TextUtils;

import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkRoleModel;
import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class TimePointRequest extends SoldaVioBaseRequestData {

    public final String rid;
    public final SoldaVioSdkRoleModel role;
    public final String point;
    public final String ext;

    public TimePointRequest(Context context, String rid, SoldaVioSdkRoleModel role, String point, String ext) {
        super(context);
        this.rid = rid;
        this.role = role;
        this.point = point;
        this.ext = ext;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap soldaVioRequestMap = super.buildRequestParams();
        // TextUtils.isEmpty is true for both null and "", so either leaves the rid key out
        // entirely.
        if (!TextUtils.isEmpty(this.rid)) {
            soldaVioRequestMap.putParameter("rid", this.rid);
        }
        // A null role omits all five role keys; a present role contributes roleid, rolename,
        // rolelevel, serverid and viplevel taken straight from its getters.
        if (this.role != null) {
            soldaVioRequestMap.putParameter("roleid", this.role.getRoleId());
            soldaVioRequestMap.putParameter("rolename", this.role.getRoleName());
            soldaVioRequestMap.putParameter("rolelevel", this.role.getRoleLevel());
            soldaVioRequestMap.putParameter("serverid", this.role.getServerId());
            soldaVioRequestMap.putParameter("viplevel", this.role.getVipLevel());
        }
        // point and ext are put even when null or empty, unlike rid and role.
        soldaVioRequestMap.putParameter("point", this.point);
        soldaVioRequestMap.putParameter("ext", this.ext);
        return soldaVioRequestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamesdk.example/common/?ct=message&ac=timePoint";
    }
}
