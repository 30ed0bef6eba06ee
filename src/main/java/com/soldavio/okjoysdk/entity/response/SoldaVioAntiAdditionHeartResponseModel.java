package com.soldavio.okjoysdk.entity.response;

/**
 * 防沉迷接口 - 心跳接口返回值
 */
public class SoldaVioAntiAdditionHeartResponseModel extends SoldaVioBaseResponseModel {

    /**
     * Null until assigned; check it before reading offline or show.
     */
    public SoldaVioDataModel data;

    /**
     * Non-static inner class, so creating one needs an enclosing response: response.new
     * SoldaVioDataModel().
     */
    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        public String offline; // 是否下线
        public String show;

        public String getOffline() {
            return offline;
        }

        public String getShow() {
            return show;
        }

        public void setOffline(String offline) {
            this.offline = offline;
        }

        public void setShow(String show) {
            this.show = show;
        }

    }

}
