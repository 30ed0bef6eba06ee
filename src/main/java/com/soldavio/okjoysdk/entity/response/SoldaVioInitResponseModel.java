/*
 * Holds the init reply: whether anti-addiction is on and the home-page logo, both as Strings in a
 * data object that needs an enclosing response to construct.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 初始化返回值
 */
public class SoldaVioInitResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        /**
         * The flag is text, so when unset it reads as null rather than false.
         */
        public String isantiaddiction; // 是否开启防沉迷
        public String sdkindeximage; // 首页logo

        public String getIsantiaddiction() {
            return isantiaddiction;
        }

        public String getSdkindeximage() {
            return sdkindeximage;
        }

        public void setIsantiaddiction(String isantiaddiction) {
            this.isantiaddiction = isantiaddiction;
        }

        public void setSdkindeximage(String sdkindeximage) {
            this.sdkindeximage = sdkindeximage;
        }

    }

}
