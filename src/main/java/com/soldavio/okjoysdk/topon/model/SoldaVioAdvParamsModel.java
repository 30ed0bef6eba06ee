/*
 * Holds ad setup parameters: an app id, an app key and a list of per-placement
 * SoldaVioAdvPlacementModel entries. The getters and setters only read and replace the fields, and
 * the list setter stores the given list reference rather than copying it.
 */
package com.soldavio.okjoysdk.topon.model;

import java.util.List;

public class SoldaVioAdvParamsModel {
    public String appId;
    public String appKey;
    public List<SoldaVioAdvPlacementModel> advPlacementModelList;

    public List<SoldaVioAdvPlacementModel> getAdvPlacementModelList() {
        return advPlacementModelList;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAdvPlacementModelList(List<SoldaVioAdvPlacementModel> advPlacementModelList) {
        this.advPlacementModelList = advPlacementModelList;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
