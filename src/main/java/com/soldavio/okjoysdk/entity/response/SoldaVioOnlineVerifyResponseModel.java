/*
 * Carries the online-verify reply, whose single data value is the returned check string, read
 * through getVerify or the public field.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 在线验证返回值
 */
public class SoldaVioOnlineVerifyResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        public String verify; // 返回的校验串

        public String getVerify() {
            return verify;
        }

        public void setVerify(String verify) {
            this.verify = verify;
        }

    }

}
