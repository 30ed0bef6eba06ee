/*
 * Server reply whose data holds one content string; unlike SoldaVioTipsInfoModel it carries no
 * site.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 提示文案返回值
 */
public class SoldaVioTipsInfoResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        public String content;

        public String getContent() {
            return content;
        }
    }
}
