/*
 * Server reply whose data carries an app id, an app key and a list, all as plain strings.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 广告参数返回值
 */
public class SoldaVioAdvParamsResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        public String app_id;
        public String app_key;
        /**
         * One String, not a collection; whatever entries it holds stay unparsed in this model.
         */
        public String list;

        public String getApp_id() {
            return app_id;
        }

        public String getApp_key() {
            return app_key;
        }

        public String getList() {
            return list;
        }
    }
}
