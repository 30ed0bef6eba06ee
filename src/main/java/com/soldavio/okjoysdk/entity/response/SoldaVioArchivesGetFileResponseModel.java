/*
 * Server reply whose data holds one address string for an archive, beside the shared time and
 * vsign fields.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 存档地址返回值
 */
public class SoldaVioArchivesGetFileResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        public String address;

        public String getAddress() {
            return address;
        }
    }
}
