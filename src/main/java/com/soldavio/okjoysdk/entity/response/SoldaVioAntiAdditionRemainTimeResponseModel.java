package com.soldavio.okjoysdk.entity.response;

/**
 * 防沉迷接口 - 剩余时间返回值
 */
public class SoldaVioAntiAdditionRemainTimeResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    /**
     * Unlike the other data models this one does not extend SoldaVioDataBaseModel. Being non-static,
     * it needs an enclosing response instance.
     */
    public class SoldaVioDataModel {

        public String offline; // 是否下线
        public String show;
        /**
         * Kept as a String; parse it before any arithmetic.
         */
        public String time;

        public String getOffline() {
            return offline;
        }

        public String getShow() {
            return show;
        }

        public String getTime() {
            return time;
        }

        public void setOffline(String offline) {
            this.offline = offline;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public void setTime(String time) {
            this.time = time;
        }

    }

}
