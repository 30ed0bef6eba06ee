/*
 * Holds a server reply whose payload is one show string, reached through the data field and its
 * getter and setter.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 获取客服信息接口返回值
 */
public class SoldaVioCustomServiceInfoResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        public String show;

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

    }

}
