/*
 * Request data for the pay product call: it adds the product id to the map the base class builds
 * and returns a fixed endpoint.
 */
package soldavio.callback;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class ProductRequest extends SoldaVioBaseRequestData {

    public final String productId;

    public ProductRequest(Context context, String productId) {
        super(context);
        this.productId = productId;
    }

    @Override
    public SoldaVioRequestMap buildRequestParams() {
        SoldaVioRequestMap soldaVioRequestMap = super.buildRequestParams();
        // The key used is lowercase "productid", not the field name productId.
        soldaVioRequestMap.putParameter("productid", this.productId);
        return soldaVioRequestMap;
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.gamesdk.example/common/?ct=pay&ac=product";
    }
}
