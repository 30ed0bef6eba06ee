/*
 * Mutable row model for one payment option: a type key, a title, normal and selected logo names,
 * and a selected flag. These can be reached both as public fields and through getters and setters.
 */
package com.soldavio.okjoysdk.pay.model;

/**
 * 描述：支付类型实体
 */
public class SoldaVioPayTypeItemModel {

    public String payType; // 支付方式
    public String title; // 支付方式标题
    public String imageName; // 支付方式logo name
    public String selectImageName; // 支付方式选中状态 logo name
    /**
     * Defaults to false, and nothing in this class changes it except setSelected.
     */
    public boolean isSelected; // 支付方式是否选中

    /**
     * Leaves every string null and isSelected false.
     */
    public SoldaVioPayTypeItemModel() {

    }

    /**
     * selectImageName stays null and isSelected false here, so callers that need a selected logo
     * must set it separately.
     */
    public SoldaVioPayTypeItemModel(String payType, String title, String imageName) {
        this.payType = payType;
        this.title = title;
        this.imageName = imageName;
    }

    public String getImageName() {
        return imageName;
    }

    public String getPayType() {
        return payType;
    }

    public String getSelectImageName() {
        return selectImageName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSelectImageName(String selectImageName) {
        this.selectImageName = selectImageName;
    }

    public void setSelected(boolean selected) {
        // Writes the isSelected field, which is paired with the isSelected() getter.
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
