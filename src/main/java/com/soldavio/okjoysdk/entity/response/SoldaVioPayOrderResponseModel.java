/*
 * Describes a created payment order: platform order number, pay type, price and pay URL, all kept
 * as Strings in the nested data object.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 拉取支付返回值
 */
public class SoldaVioPayOrderResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    /**
     * The class is inner and non-static, so it needs an enclosing response to exist.
     */
    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        public String cno; // 平台订单号
        public String paytype; // 返回的支付类型
        /**
         * The price is text, so turning it into a number needs parsing, which throws on null or
         * non-numeric input.
         */
        public String price; // 支付价格
        public String url; // 支付url

        public String getCno() {
            return cno;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getPrice() {
            return price;
        }

        public String getUrl() {
            return url;
        }

        public void setCno(String cno) {
            this.cno = cno;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

}
