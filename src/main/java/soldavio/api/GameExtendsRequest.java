/*
 * Parameters for the game-extends call: it sends the base parameters unchanged and supplies only
 * its own endpoint address.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

/**
 * 游戏透传内容接口的请求参数
 */
public final class GameExtendsRequest extends SoldaVioBaseRequestData {
    public GameExtendsRequest(Context ctx) {
        super(ctx);
    }

    @Override
    public String getRequestUrl() {
        return "https://api.portal.example/common/?ct=system&ac=gameExtends";
    }
}
