package com.soldavio.okjoysdk.callback;

import com.soldavio.okjoysdk.user.SoldaVioUserModel;

/**
 * 内部用户中心回调管理
 */
public class SoldaVioInsideCallBackManager {

    /**
     * 内部sdk登录回调
     */
    public static SoldaVioCallback<SoldaVioUserModel> insideLoginListener;
}
