/*
 * Parameters for reporting a role: the base parameters plus the rid and five role fields. The role
 * model's scene selects the endpoint.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkRoleModel;
import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

/**
 * 角色上报接口的请求参数
 */
public final class RoleReportRequest extends SoldaVioBaseRequestData {
    /**
     * Read during both buildRequestParams and getRequestUrl, so it must be non-null before either
     * is called.
     */
    public final SoldaVioSdkRoleModel roleModel;
    public final String rid;

    public RoleReportRequest(Context context, SoldaVioSdkRoleModel model, String rid) {
        super(context);
        this.roleModel = model;
        this.rid = rid;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap map = super.buildRequestParams();
        map.putParameter("rid", rid);
        // Role fields are sent under lowercase keys without separators; for example, getRoleLevel
        // is sent as "rolelevel".
        map.putParameter("roleid", roleModel.getRoleId());
        map.putParameter("rolename", roleModel.getRoleName());
        map.putParameter("rolelevel", roleModel.getRoleLevel());
        map.putParameter("serverid", roleModel.getServerId());
        map.putParameter("viplevel", roleModel.getVipLevel());
        return map;
    }

    @Override
    public String getRequestUrl() {
        // Only the scene "create" selects the create endpoint; any other scene, including null,
        // falls through to the login endpoint. For example, "levelup" reports as a login. Calling
        // equals on the literal avoids a NullPointerException when the scene is null.
        if ("create".equals(roleModel.getScene())) {
            return "https://api.portal.example/common/?ct=role&ac=create";
        }
        return "https://api.portal.example/common/?ct=role&ac=login";
    }
}
