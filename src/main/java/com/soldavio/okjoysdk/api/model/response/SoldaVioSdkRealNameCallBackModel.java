/*
 * Real-name status callback holding a verification flag, an adult flag and an age, with no message
 * text; the fields are public and are also read through getters.
 */
package com.soldavio.okjoysdk.api.model.response;

/**
 *     desc   : SDK更新实名信息状态结果的internal类型
 */
public class SoldaVioSdkRealNameCallBackModel extends SoldaVioSdkBaseCallBackModel {
    public int age;
    public boolean isReal;
    public boolean isAdult;

    public SoldaVioSdkRealNameCallBackModel(boolean real, boolean adult, int age) {
        super(null);
        isReal = real;
        isAdult = adult;
        // The this prefix is required because the parameter age shadows the field.
        this.age = age;
    }

    public int getAge() {
        return age;
    }

    public boolean isAdult() {
        return isAdult;
    }

    public boolean isReal() {
        return isReal;
    }
}
