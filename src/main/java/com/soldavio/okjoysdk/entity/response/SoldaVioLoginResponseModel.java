/*
 * Carries a login reply's user record: age, new-user flag, bound phone, user ID, token and
 * username. All six are Strings, so age and isnew must be parsed by the caller, and each reads
 * null until set.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 登录返回值
 */
public class SoldaVioLoginResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    /**
     * The class is non-static, so it is built with response.new SoldaVioDataModel().
     */
    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        public String age; // 年龄
        public String isnew; // 是否新用户
        public String phone; // 绑定的手机号
        public String rid; // 用户ID
        /**
         * The public field and its getter and setter share one storage slot, so a write through
         * either path is seen by both.
         */
        public String token; // 用户Token
        public String username; // 用户名

        public String getAge() {
            return age;
        }

        public String getIsnew() {
            return isnew;
        }

        public String getPhone() {
            return phone;
        }

        public String getRid() {
            return rid;
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setIsnew(String isnew) {
            this.isnew = isnew;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUsername(String username) {
            this.username = username;
        }

    }

}
