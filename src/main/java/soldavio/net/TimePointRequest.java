/*
 * Describes the message timePoint request, which sends an optional rid, optional role details, and
 * a point with ext on top of the base parameters.
 */
package soldavio.net;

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

    public TimePointRequest(Context mContext, String rid, SoldaVioSdkRoleModel role, String point, String ext) {
        super(mContext);
        this.rid = rid;
        this.role = role;
        this.point = point;
        this.ext = ext;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap params = super.buildRequestParams();
        // rid is added only when non-empty, so a null or blank rid leaves the key out rather than
        // sending an empty value.
        if (!TextUtils.isEmpty(this.rid)) {
            params.putParameter("rid", this.rid);
        }
        // With a role, its five fields go under roleid, rolename, rolelevel, serverid and
        // viplevel; with no role, none of these keys is added.
        if (null != this.role) {
            params.putParameter("roleid", this.role.getRoleId());
            params.putParameter("rolename", this.role.getRoleName());
            params.putParameter("rolelevel", this.role.getRoleLevel());
            params.putParameter("serverid", this.role.getServerId());
            params.putParameter("viplevel", this.role.getVipLevel());
        }
        // point and ext are added without any check, unlike rid and role.
        params.putParameter("point", this.point);
        params.putParameter("ext", this.ext);
        return params;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=message&ac=timePoint";
    }

}
