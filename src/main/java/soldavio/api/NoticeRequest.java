/*
 * Parameters for the notice call: it sends the base parameters unchanged and supplies only the
 * endpoint address.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

/**
 * 公告接口的请求参数
 */
public final class NoticeRequest extends SoldaVioBaseRequestData {
    public NoticeRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://api.portal.example/common/?ct=info&ac=notice";
    }
}
