/*
 * Immutable request that posts a pay order. The constructor stores ten values, buildRequestParams
 * adds them on top of the base parameters under the server's key names, and getRequestUrl gives
 * the fixed order endpoint.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

/**
 * Places a pay order for one product with the role it is bought for. The pay type comes from the
 * okgamepay: link tapped in the pay center; without one (authenticationOrder) it is left out.
 */
public final class PayOrderRequest extends SoldaVioBaseRequestData {
    public final String userId;
    public final String productId;
    public final String payType;
    public final String orderId;
    public final String roleId;
    public final String roleName;
    public final String serverId;
    public final String serverName;
    public final String roleLevel;
    public final String extraInfo;

    public PayOrderRequest(Context context, String userId, String productId, String orderId, String roleId,
                           String roleName, String serverId, String serverName, String roleLevel, String extraInfo) {
        // Shorter form passes null as payType. Every argument is a String, and orderId moves from
        // fifth to fourth position between the two constructors, so a call with the arguments in
        // the wrong order still compiles.
        this(context, userId, productId, null, orderId, roleId, roleName, serverId, serverName, roleLevel, extraInfo);
    }

    public PayOrderRequest(Context context, String userId, String productId, String payType, String orderId,
                           String roleId, String roleName, String serverId, String serverName, String roleLevel,
                           String extraInfo) {
        super(context);
        this.userId = userId;
        this.productId = productId;
        this.payType = payType;
        this.orderId = orderId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleLevel = roleLevel;
        this.extraInfo = extraInfo;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Base parameters come first, so the order fields are added to the same map the parent
        // built.
        SoldaVioRequestMap mapData = super.buildRequestParams();
        // The user id goes under the key rid. The server reads these key strings, so renaming a
        // Java field leaves the request unchanged, but changing a key string does not.
        mapData.putParameter("rid", this.userId);
        mapData.putParameter("productid", this.productId);
        mapData.putParameter("paytype", this.payType);
        // The game's own order number; the SDK's order number comes back as cno.
        mapData.putParameter("orderid", this.orderId);
        mapData.putParameter("roleid", this.roleId);
        mapData.putParameter("rolename", this.roleName);
        mapData.putParameter("serverid", this.serverId);
        mapData.putParameter("servername", this.serverName);
        mapData.putParameter("rolelevel", this.roleLevel);
        mapData.putParameter("extrainfo", this.extraInfo);
        return mapData;
    }

    @Override
    public String getRequestUrl() {
        // The action is chosen by the query string, ct=pay and ac=order; the order fields are not
        // part of the URL.
        return "https://sdk.pay-service.example/common/?ct=pay&ac=order";
    }
}
