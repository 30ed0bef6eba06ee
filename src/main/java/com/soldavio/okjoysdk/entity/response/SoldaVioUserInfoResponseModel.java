/*
 * Holds basic user info: the bound phone, user ID and username, the same three fields the login
 * model has, without its age, new-user flag or token.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 调用SDK接口返回值
 */
public class SoldaVioUserInfoResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    /**
     * The class is non-static, so it is created with response.new SoldaVioDataModel().
     */
    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        public String phone; // 绑定的手机号
        public String rid; // 用户ID
        public String username; // 用户名

        public String getPhone() {
            return phone;
        }

        public String getRid() {
            return rid;
        }

        public String getUsername() {
            return username;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

    }

}
