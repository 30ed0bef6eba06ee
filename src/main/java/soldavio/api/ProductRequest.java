/*
 * Requests details for one product: its id goes into the base class's parameters under "productid"
 * and is sent to the product endpoint.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;
import com.soldavio.okjoysdk.entity.request.SoldaVioRequestMap;

public final class ProductRequest extends SoldaVioBaseRequestData {
	/**
	 * Sent on the wire under the lowercase key "productid".
	 */
	public final String productId;

	public ProductRequest(Context context, String productId) {
		super(context);
		this.productId = productId;
	}

	@Override
	public SoldaVioRequestMap buildRequestParams() {
		SoldaVioRequestMap parameter = super.buildRequestParams();

		parameter.putParameter("productid", productId);

		return parameter;
	}

	@Override
	public String getRequestUrl() {
		return "https://sdk.service.example/common/?ct=pay&ac=product";
	}

}
