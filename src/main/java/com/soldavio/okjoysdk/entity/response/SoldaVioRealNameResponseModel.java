/*
 * Holds the real-name verification result: an adult flag, the age and the state, in a data object
 * nested in the response.
 */
package com.soldavio.okjoysdk.entity.response;

/**
 * 实名认证回调返回值
 */
public class SoldaVioRealNameResponseModel extends SoldaVioBaseResponseModel {

    public SoldaVioDataModel data;

    public class SoldaVioDataModel extends SoldaVioDataBaseModel {

        /**
         * This is the only int field here, so an unset value reads 0 rather than null, while age
         * and state stay Strings.
         */
        public int adult; // 是否成年人
        public String age; // 认证用户年龄
        public String state; // 认证状态

        public int getAdult() {
            return adult;
        }

        public String getAge() {
            return age;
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

        public void setState(String state) {
            this.state = state;
        }

    }

}
