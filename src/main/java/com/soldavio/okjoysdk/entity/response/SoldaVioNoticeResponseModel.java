/*
 * Holds a notice reply: a hasnotice flag and the notice content, both Strings inside the nested
 * data object.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 获取公告返回值
 */
public class SoldaVioNoticeResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        public String content;
        /**
         * The flag is text and is checked by the caller; nothing here ties it to whether content
         * is set.
         */
        public String hasnotice;

        public String getContent() {
            return content;
        }

        public String getHasnotice() {
            return hasnotice;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHasnotice(String hasnotice) {
            this.hasnotice = hasnotice;
        }

    }

}
