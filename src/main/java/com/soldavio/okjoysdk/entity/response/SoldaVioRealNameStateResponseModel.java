/*
 * Holds the stored real-name status: adult flag, age, name, ID card number and state, in a
 * non-static data object that needs an enclosing response.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 实名认证状态返回值
 */
public class SoldaVioRealNameStateResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        /**
         * This int defaults to 0 when unset, while the other four fields default to null.
         */
        public int adult; // 是否成年人
        public String age; // 认证用户年龄
        public String cname; // 姓名
        /**
         * The ID number is kept as plain text with no length or format check here, so any
         * validation falls to the caller.
         */
        public String idcard; // 身份证
        public String state; // 认证状态

        public int getAdult() {
            return adult;
        }

        public String getAge() {
            return age;
        }

        public String getCname() {
            return cname;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getState() {
            return state;
        }

        public void setAdult(int adult) {
            this.adult = adult;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setState(String state) {
            this.state = state;
        }

    }

}
