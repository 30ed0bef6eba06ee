/*
 * Server reply whose data holds a single activation string, next to the time and vsign every data
 * model carries.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 账号激活状态返回值
 */
public class SoldaVioActivationResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        public String activation;

        public String getActivation() {
            return activation;
        }
    }
}
