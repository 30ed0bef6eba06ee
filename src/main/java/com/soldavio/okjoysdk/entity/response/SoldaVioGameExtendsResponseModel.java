package com.soldavio.okjoysdk.entity.response;

/**
 * 业务扩展参数返回值
 */
public class SoldaVioGameExtendsResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    /**
     * The inner class is not static, so it is built through an enclosing response, as in
     * response.new SoldaVioDataModel().
     */
    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        public String agetype; // 游戏对应年龄类型
        /**
         * This flag is kept as text rather than a boolean, so the caller decides which string
         * values count as true.
         */
        public String iscopyright; // 游戏是否有版号
        public String qqappid; // qq登录的appid
        public String wxappid; // 微信登录的appid
        /**
         * The two TapTap values are stored and read separately, and nothing here checks that both
         * are present.
         */
        public String taptapclientid; // TapTap接入参数 - ClientID
        public String taptapclienttoken; // TapTap接入参数 - ClientToken

        public String getAgetype() {
            return agetype;
        }

        public String getIscopyright() {
            return iscopyright;
        }

        public String getQqappid() {
            return qqappid;
        }

        public String getTaptapclientid() {
            return taptapclientid;
        }

        public String getTaptapclienttoken() {
            return taptapclienttoken;
        }

        public String getWxappid() {
            return wxappid;
        }

        public void setAgetype(String agetype) {
            this.agetype = agetype;
        }

        public void setIscopyright(String iscopyright) {
            this.iscopyright = iscopyright;
        }

        public void setQqappid(String qqappid) {
            this.qqappid = qqappid;
        }

        public void setTaptapclientid(String taptapclientid) {
            this.taptapclientid = taptapclientid;
        }

        public void setTaptapclienttoken(String taptapclienttoken) {
            this.taptapclienttoken = taptapclienttoken;
        }

        public void setWxappid(String wxappid) {
            this.wxappid = wxappid;
        }

    }

}
