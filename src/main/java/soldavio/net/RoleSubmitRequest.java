/*
 * Reports a game role to the server. It sends rid plus the role id, name, level, server id and VIP
 * level from the model on top of the base parameters. The model's scene chooses the action:
 * "create" goes to role create, and anything else goes to role login.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkRoleModel;
import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class RoleSubmitRequest extends SoldaVioBaseRequestData {
    public final SoldaVioSdkRoleModel roleModel;
    public final String rid;

    public RoleSubmitRequest(Context context, SoldaVioSdkRoleModel model, String rid) {
        super(context);
        this.roleModel = model;
        this.rid = rid;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // roleModel must be non-null, since every getter below is called on it.
        SoldaVioRequestMap requestMap = super.buildRequestParams();
        requestMap.putParameter("rid", this.rid);
        requestMap.putParameter("roleid", roleModel.getRoleId()); // 角色ID
        requestMap.putParameter("rolename", roleModel.getRoleName()); // 角色名称
        requestMap.putParameter("rolelevel", roleModel.getRoleLevel()); // 角色等级
        requestMap.putParameter("serverid", roleModel.getServerId()); // 服务器ID
        requestMap.putParameter("viplevel", roleModel.getVipLevel()); // VIP等级
        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        // Calling equals on the literal tolerates a null scene; for example, a null or "login"
        // scene selects the role login action.
        if ("create".equals(roleModel.getScene())) {
            return "https://sdk.playhub.example/common/?ct=role&ac=create";
        }
        return "https://sdk.playhub.example/common/?ct=role&ac=login";
    }
}
