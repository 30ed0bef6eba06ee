/*
 * Server reply whose data gives the pay status as a string, so any status value is compared as
 * text.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 支付状态返回值
 */
public class SoldaVioPayStatusResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        public String status;

        public String getStatus() {
            return status;
        }
    }
}
