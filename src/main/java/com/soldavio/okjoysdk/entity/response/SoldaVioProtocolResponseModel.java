/*
 * Server reply whose data gives an agreement's title and url; the click spans open that url in a
 * browser.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 协议返回值
 */
public class SoldaVioProtocolResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        public String title;
        public String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
