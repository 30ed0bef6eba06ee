/*
 * Request data for the user info call: it adds the username to the map the base class builds and
 * names a fixed endpoint.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class UserInfoRequest extends SoldaVioBaseRequestData {

    public final String username;

    public UserInfoRequest(Context context, String username) {
        super(context);
        this.username = username;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap soldaVioRequestMap = super.buildRequestParams();
        // The username is put unchecked, so an empty value is still handed to putParameter.
        soldaVioRequestMap.putParameter("username", this.username);
        return soldaVioRequestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamesdk.example/common/?ct=user&ac=info";
    }
}
