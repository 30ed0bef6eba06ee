package com.soldavio.okjoysdk.entity.response;

/**
 * 提示文案: the text shown at one site of the SDK.
 */
public class SoldaVioTipsInfoModel {

    public String site;
    public String content;

    public String getSite() {
        return site;
    }

    public String getContent() {
        return content;
    }
}
