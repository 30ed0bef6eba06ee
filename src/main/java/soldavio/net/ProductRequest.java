/*
 * Describes the pay product request for one product id, built on the base request parameters.
 */
package soldavio.net;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class ProductRequest extends SoldaVioBaseRequestData {

    public final String productId;

    public ProductRequest(Context mContext, String productId) {
        super(mContext);
        this.productId = productId;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap params = super.buildRequestParams();
        // The field productId is sent under the lowercase key productid, so renaming the field
        // does not change the name on the wire.
        params.putParameter("productid", this.productId);
        return params;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=pay&ac=product";
    }

}
