/*
 * Describes an available game update: the description text, package size, forced-update flag, MD5
 * value and download URL, all held as Strings in the nested data object.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 检查游戏更新返回值
 */
public class SoldaVioGameUpdateResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        public String content; // 更新描述
        /**
         * The size is stored as text, so any arithmetic on it needs parsing first, and parsing
         * throws on a null or non-numeric value.
         */
        public String filesize; // 包大小
        /**
         * This is a string flag, not a boolean, and its meaning is left to the caller.
         */
        public String isforceupdate; // 是否强更
        public String md5; // md5数值
        public String url; // 下载链接

        public String getContent() {
            return content;
        }

        public String getFilesize() {
            return filesize;
        }

        public String getIsforceupdate() {
            return isforceupdate;
        }

        public String getMd5() {
            return md5;
        }

        public String getUrl() {
            return url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFilesize(String filesize) {
            this.filesize = filesize;
        }

        public void setIsforceupdate(String isforceupdate) {
            this.isforceupdate = isforceupdate;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

}
