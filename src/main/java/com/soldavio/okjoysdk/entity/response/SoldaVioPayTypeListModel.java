/*
 * Wraps a list of pay-type items; unlike the response models, it has no base class and no data
 * wrapper, and the list starts null.
 */
package com.soldavio.okjoysdk.entity.response;

import com.soldavio.okjoysdk.pay.model.SoldaVioPayTypeItemModel;

import java.util.List;

/**
 * 支付方式列表
 */
public class SoldaVioPayTypeListModel {

    public List<SoldaVioPayTypeItemModel> typeList;

    public List<SoldaVioPayTypeItemModel> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<SoldaVioPayTypeItemModel> typeList) {
        this.typeList = typeList;
    }

}
