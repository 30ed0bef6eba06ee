/*
 * Builds a real-name verification request. The user ID, name and ID-card number given at
 * construction are appended to the base parameters, and the request is sent to the user/realName
 * action.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

/**
 * 实名认证的请求接口
 */
public final class RealNameRequest extends SoldaVioBaseRequestData {

    public final String realName;
    public final String idCard;
    public final String userId;

    /**
     * 构造实名认证请求实例
     *  @param context      需要进行接口调用的组件
     * @param userId       用户ID
     * @param realName     实名认证的姓名
     * @param idCard       实名认证的身份证
     */
    public RealNameRequest(Context context, String userId, String realName, String idCard) {
        // The constructor takes its arguments in the order user ID, name, ID card, which is not
        // the order the fields are declared in. Callers must pass them in the constructor's order.
        super(context);

        this.userId = userId;
        this.realName = realName;
        this.idCard = idCard;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        // Begins with the base map so the shared parameters stay in the request. The user ID goes
        // under rid, the name under cname and the ID card under idcard.
        SoldaVioRequestMap requestMap = super.buildRequestParams();

        requestMap.putParameter("rid", userId);
        requestMap.putParameter("cname", realName);
        requestMap.putParameter("idcard", idCard);

        return requestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=user&ac=realName";
    }
}
