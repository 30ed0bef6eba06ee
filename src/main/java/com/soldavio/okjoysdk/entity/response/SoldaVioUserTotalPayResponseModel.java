/*
 * Carries the user's total recharge amount as a String, so any sum or comparison needs parsing,
 * which throws on null or non-numeric text.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 获取用户累计充值接口返回值
 */
public class SoldaVioUserTotalPayResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        public String totalpay; // 累计充值金额

        public String getTotalpay() {
            return totalpay;
        }

        public void setTotalpay(String totalpay) {
            this.totalpay = totalpay;
        }

    }

}
