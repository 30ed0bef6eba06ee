/*
 * Server reply describing one product: id, name, a param string and a price kept as text.
 */
package com.soldavio.okjoysdk.entity.response;

import java.io.Serializable;

/**
 * 商品信息返回值
 */
public class SoldaVioProductInfoResponseModel extends SoldaVioBaseResponseModel implements Serializable {

    public SoldaVioDataModel data;

    /**
     * Serializing this inner object also writes its enclosing response. Fields of the
     * non-serializable bases (code, msg, time and vsign) are not written, though, and come back as
     * 0 or null.
     */
    public class SoldaVioDataModel extends SoldaVioDataBaseModel implements Serializable {

        public String productid;
        public String productname;
        public String param;
        public String price;

        public String getProductid() {
            return productid;
        }

        public String getProductname() {
            return productname;
        }

        public String getParam() {
            return param;
        }

        public String getPrice() {
            return price;
        }
    }
}
