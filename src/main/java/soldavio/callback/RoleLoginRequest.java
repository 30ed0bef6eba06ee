/*
 * Reports a game role to the server when it is created or when it logs in. The role's id, name,
 * level, server and VIP level are sent with the request id, and the role's scene chooses between
 * two endpoints.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkRoleModel;
import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class RoleLoginRequest extends SoldaVioBaseRequestData {
    public final SoldaVioSdkRoleModel roleModel;
    public final String requestId;

    public RoleLoginRequest(Context context, SoldaVioSdkRoleModel roleModel, String requestId) {
        super(context);
        this.roleModel = roleModel;
        this.requestId = requestId;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // roleModel must not be null, because every getter below is called on it directly.
        SoldaVioRequestMap mapData = super.buildRequestParams();
        mapData.putParameter("rid", this.requestId);
        mapData.putParameter("roleid", this.roleModel.getRoleId());
        mapData.putParameter("rolename", this.roleModel.getRoleName());
        mapData.putParameter("rolelevel", this.roleModel.getRoleLevel());
        mapData.putParameter("serverid", this.roleModel.getServerId());
        mapData.putParameter("viplevel", this.roleModel.getVipLevel());
        return mapData;
    }

    @Override
    public String getRequestUrl() {
        // Only the exact, case-sensitive scene "create" picks the create endpoint. Any other
        // value, including null, falls through to login; putting the constant first keeps a null
        // scene from throwing.
        if ("create".equals(this.roleModel.getScene())) {
            return "https://sdk.gamevendor.example/common/?ct=role&ac=create";
        }
        return "https://sdk.gamevendor.example/common/?ct=role&ac=login";
    }
}
