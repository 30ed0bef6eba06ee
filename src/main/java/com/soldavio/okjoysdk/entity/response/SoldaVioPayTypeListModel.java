package com.soldavio.okjoysdk.entity.response;

import java.util.List;

/**
 * 支付方式列表
 */
public class SoldaVioPayTypeListModel {

    public List<SoldaVioPayTypeModel> typeList;

    /**
     * Returns the stored list itself, so changes made by the caller show here.
     */
    public List<SoldaVioPayTypeModel> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<SoldaVioPayTypeModel> typeList) {
        this.typeList = typeList;
    }

}
